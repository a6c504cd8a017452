package com.syrivel.core.sherpabeans.speech;

public class ScriptAction {

	public static enum Action {
		PLAY_SPEECH, PLAY_MUSIC, ASK_QUESTION
	}

	/**
	 * No setter or constructor assigns these fields, so they stay null unless set by reflection.
	 */
	private String action;
	private String payload;

	public String getAction() {
		return action;
	}

	public String getPayload() {
		return payload;
	}

}
