package com.syrivel.core.sherpabeans;

/**
 * Defines the possible engines to convert texts into audio.
 * 
 *
 */
public enum SpeechEngine {
	/**
	 * Reordering changes ordinal(). Renaming changes name() and what valueOf() accepts.
	 */
	ISPEECH, NATIVE, NUANCE, SHERPA;
}
