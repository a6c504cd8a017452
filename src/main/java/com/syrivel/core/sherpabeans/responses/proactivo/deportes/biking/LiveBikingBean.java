/*
 * Pairs a competition's info with its list of stages as a serializable content item. Both
 * constructors leave journeys non-null, copying a list that is passed in and turning null into an
 * empty list.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking;

import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.StageResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveBikingBean extends ContentItem implements Serializable{


	/**
	 * Fixed serialization version; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
private CompetitionInfoResponseBean competitionInfo;
private List<StageResponseBean> journeys;

public LiveBikingBean()
{	
	this.competitionInfo = new 	CompetitionInfoResponseBean();
	this.journeys  = new ArrayList<StageResponseBean>();
}

public CompetitionInfoResponseBean getCompetitionInfo() {
	return competitionInfo;
}

public List<StageResponseBean> getJourneys() {
	return journeys;
}

public void setCompetitionInfo(CompetitionInfoResponseBean competitionInfo) {
	this.competitionInfo = competitionInfo;
}

/**
 * Stores the reference as given, without a copy or a null check, unlike the two-argument
 * constructor.
 */
public void setJourneys(List<StageResponseBean> journeys) {
	this.journeys = journeys;
}

public LiveBikingBean(CompetitionInfoResponseBean competitionInfo,
		List<StageResponseBean> journeys)
{
	// Stored as given, so it may be null, unlike the no-argument constructor which always creates
	// one.
	this.competitionInfo = competitionInfo;
	if (journeys != null )
	{
		this.journeys = new ArrayList<StageResponseBean>(journeys);
	}
	else 
	{
		this.journeys = new ArrayList<StageResponseBean>();
	}

}
}
