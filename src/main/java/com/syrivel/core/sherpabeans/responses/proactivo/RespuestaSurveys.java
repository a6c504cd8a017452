/*
 * Response carrying a list of EncuestaUsuarioIO surveys.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.survey.EncuestaUsuarioIO;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaSurveys extends Respuesta {

    /**
     * Starts empty, so getSurveyList returns an empty list rather than null until the setter
     * replaces it; the setter may still store null.
     */
    private List<EncuestaUsuarioIO> surveyList = new ArrayList<>();

    public List<EncuestaUsuarioIO> getSurveyList() {
        return surveyList;
    }

    public void setSurveyList(List<EncuestaUsuarioIO> surveyList) {
        this.surveyList = surveyList;
    }
}
