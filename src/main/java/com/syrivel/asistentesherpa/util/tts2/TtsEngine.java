package com.syrivel.asistentesherpa.util.tts2;

import java.io.File;

/**
 * A speech engine that writes the audio for a text into a file.
 */
public abstract class TtsEngine {

    /**
     * Returns true when the whole audio for text was written into result.
     */
    public abstract boolean synthesizeToFile(String text, File result);
}
