/*
 * A ranking table exposing an integer position and a name.
 */
package com.syrivel.core.sherpabeans.cycling.ranking;

public class RankingTable {

	public int getPosition(){
		throw null;
	}
	
	public String getName(){
		throw null;
	}
}
