/*
 * Bundles a cycling ranking, a list of runners, with its competition info as one content item.
 * Every constructor leaves ranking non-null, and the list constructor copies its input so that
 * later changes to the caller's list do not reach this object.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking;

import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.CompetitionInfoResponseBean;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper.RunnerResponseBean;

import java.util.ArrayList;
import java.util.List;

public class GeneralBikingBean  extends ContentItem{
	
	private CompetitionInfoResponseBean competitionInfo;
	private ArrayList<RunnerResponseBean> ranking; 
	
	public GeneralBikingBean(){
		this.ranking = new ArrayList<RunnerResponseBean>();
		this.competitionInfo = new CompetitionInfoResponseBean();
	}

	public CompetitionInfoResponseBean getCompetitionInfo() {
		return competitionInfo;
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers affect this object.
	 */
	public ArrayList<RunnerResponseBean> getRanking() {
		return ranking;
	}

	public void setCompetitionInfo(CompetitionInfoResponseBean competitionInfo) {
		this.competitionInfo = competitionInfo;
	}

	/**
	 * Stores the reference as given, unlike the list constructor which copies it; passing null
	 * leaves ranking null.
	 */
	public void setRanking(ArrayList<RunnerResponseBean> ranking) {
		this.ranking = ranking;
	}

	public GeneralBikingBean(List<RunnerResponseBean> list, CompetitionInfoResponseBean competitionInfo)
	{
		if (list != null)
		{
			this.ranking = new ArrayList<RunnerResponseBean>(list);
		}
		else 
		{
			this.ranking = new ArrayList<RunnerResponseBean>();
		}
		// Stored as given, so it may be null here, unlike the no-argument constructor which always
		// creates one.
		this.competitionInfo = competitionInfo;
	}
	
	public GeneralBikingBean(String id) 
	{
		this.ranking = new ArrayList<RunnerResponseBean>();
		// Only the id is set on the new competition info.
		this.competitionInfo = new CompetitionInfoResponseBean(id);
	}

}
