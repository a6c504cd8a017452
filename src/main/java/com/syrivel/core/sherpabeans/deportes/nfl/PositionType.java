/*
 * Two side markers whose lowercase names are also their text form.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public enum PositionType {
	home, away
}
