/*
 * A ranking row exposing an integer position and a name.
 */
package com.syrivel.core.sherpabeans.cycling.ranking;

public class RankingRow {

	public int getPosition(){
		throw null;
	}
	
	public String getName(){
		throw null;
	}
}
