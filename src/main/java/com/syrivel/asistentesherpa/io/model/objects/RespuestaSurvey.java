/*
 * Wraps the list of SurveyDetail records under the JSON key "surveyList".
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.model.SurveyDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Respuesta de la encuesta
 * */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaSurvey {

	/**
	 * Starts as an empty list, so a payload without the key yields no entries rather than null;
	 * the setter can still store null.
	 */
	@JsonProperty("surveyList")
	private List<SurveyDetail> surveyList = new ArrayList<>();

	public RespuestaSurvey() {
	}

	public List<SurveyDetail> getSurveyList() {
		return surveyList;
	}

	public void setSurveyList(List<SurveyDetail> surveyList) {
		this.surveyList = surveyList;
	}

}
