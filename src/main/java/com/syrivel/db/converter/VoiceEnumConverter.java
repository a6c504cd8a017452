package com.syrivel.db.converter;

import pa.sher.sherpavoice.tts.AudioData;

/**
 * Converter class for persisting enums to the database.
 */
public class VoiceEnumConverter {

    /**
     * Converts the given value to its corresponding AudioData enum.
     *
     * @param value the string value to convert
     * @return the corresponding AudioData enum or null if the input is null
     */
    public static AudioData toAudioData(String value) {
        // AudioData.valueOf throws IllegalArgumentException for unknown or differently cased text.
        // Only a null value returns null.
        return value == null ? null : AudioData.valueOf(value);
    }

    /**
     * Converts the given AudioData enum to its string representation.
     *
     * @param engine the AudioData enum to convert
     * @return the string representation of the value or null if the input is null
     */
    public static String audioDataToString(AudioData engine) {
        // Stores name(), the inverse of toAudioData. Renaming an AudioData constant leaves rows
        // written earlier unreadable.
        return engine == null ? null : engine.name();
    }
}
