/*
 * Wraps an array of Match items; the setter copies the array so the bean owns its own slots, and
 * null clears it.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import java.util.Arrays;

public class Matches extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	private Match[] match;

	public Match[] getMatch() {
		return match;
	}

	public void setMatch(Match[] match) {
		if (match != null)
			this.match = Arrays.copyOf(match, match.length);
		else 
			this.match = null;
	}

	@Override
	public String toString() {
		return "Matches [match=" + Arrays.toString(match) + "]";
	}
}
