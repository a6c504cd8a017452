package com.syrivel.core.util.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * Jackson mapper used for every backend response: properties the beans do not declare are skipped
 * instead of failing the whole read, and a bean with no readable property is written as {}.
 */
public class LenientObjectMapper extends ObjectMapper {

    public LenientObjectMapper() {
        super();
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    }
}
