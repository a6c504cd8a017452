package com.syrivel.asistentesherpa.preferences;

import pa.sher.common.feedback.CodedItem;

/**
 * Name/code pair; both fields are fixed at construction.
 */
public class NamedCode implements CodedItem {

    @Override
    public String getCode() {
        return this. code;
    }

    @Override
    public String getName() {
        return this. name;
    }

    private final String name;
    private final String code;

    public NamedCode( String name, String code ) {
        this. name = name;
        this. code = code;
    }
}
