/*
 * Serializable named standings table pairing a type string with a list of Ranking rows; type
 * starts as "" and rankin as null, so callers must check rankin for null before iterating.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.List;

public class Resultstable implements Serializable {

	private static final long serialVersionUID = -5146457565722907776L;

	private String type;
	private List<Ranking> rankin;
	
	public Resultstable(){
		this.type = "";
		this.rankin = null;
	}
	public List<Ranking> getRankin() {
		return rankin;
	}

	public String getType() {
		return type;
	}

	public void setRankin(List<Ranking> rankin) {
		this.rankin = rankin;
	}

	public void setType(String type) {
		this.type = type;
	}
}
