package com.syrivel.asistentesherpa.io.model.task;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One friend of the Graph "friends" list: id, name, birthday ("MM/dd" or "MM/dd/yyyy") and
 * picture.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FacebookUser {
    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("birthday")
    private String birthday;

    @JsonProperty("picture")
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * The Graph API wraps the picture fields in a "data" object.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Picture {
        @JsonProperty("data")
        private FacebookPictureData data;

        public FacebookPictureData getData() {
            return data;
        }
    }
}
