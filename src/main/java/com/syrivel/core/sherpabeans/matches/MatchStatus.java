/*
 * Lists match states, each with a text label. Several states share one label, so a label does not
 * lead back to a single status.
 */
package com.syrivel.core.sherpabeans.matches;

public enum MatchStatus {
	
	FIXTURE("fixture"),
	PLAYED("played"),
	CANCELED("cancelled"),
	SUSPENDED("cancelled"),
	POSTPONED("postponed"),
	LIVE("playing"),
	PRIMERA_PARTE("playing"),
	DESCANSO("playing"),
	SEGUNDA_PARTE("playing"),
	PRIMERA_PRORROGA("playing"),
	SEGUNDA_PRORROGA("playing"),
	TANDA_PENALTIES("playing");
	
	private String label;
	
	private MatchStatus(String label) {
		this.label = label;
	}
}
