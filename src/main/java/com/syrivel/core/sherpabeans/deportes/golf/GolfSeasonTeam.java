package com.syrivel.core.sherpabeans.deportes.golf;

/**
 * A team of a golf season ("teams"); carried along, nothing reads its contents.
 */
public class GolfSeasonTeam {
}
