/*
 * Holds a list of Integer survey entries that starts empty, for a pending-onboarding-surveys
 * response.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaPendingOnboardingSurveys extends Respuesta {
 
    /**
     * The field name differs from its accessors, so bean-based mappers see this property as
     * surveyList.
     */
    private List<Integer> pendingSurveys = new ArrayList<>();

    public List<Integer> getSurveyList() {
        return pendingSurveys;
    }

    public void setSurveyList(List<Integer> surveyList) {
        this.pendingSurveys = surveyList;
    }
}
