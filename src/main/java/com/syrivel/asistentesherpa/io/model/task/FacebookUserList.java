package com.syrivel.asistentesherpa.io.model.task;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Graph API list reply: the users are under "data".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FacebookUserList {
    @JsonProperty("data")
    private List<FacebookUser> data;

    public List<FacebookUser> getData() {
        return data;
    }
}
