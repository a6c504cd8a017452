/*
 * Lists video topics, each with a fixed numeric type id; Video starts with UNKNOWN (0) until a
 * topic is set.
 */
package com.syrivel.core.sherpabeans.videos.modelo;

public enum VideoTopic {

    UNKNOWN(0), DEPORTES(1), HUMOR(2);

    private int idType;

    VideoTopic(int idType) {
        this.idType = idType;
    }

    public int getIdType() {
        return idType;
    }

}
