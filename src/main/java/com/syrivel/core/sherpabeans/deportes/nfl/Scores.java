/*
 * Groups a game's score into four quarter objects plus a Total, each set and returned as a plain
 * reference. The total is stored as set and is not summed from the quarters.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

public class Scores extends NFLBaseBean{
	
	private static final long serialVersionUID = 1L;
	
	private Quarter q1;
	private Quarter q2;
	private Quarter q3;
	private Quarter q4;
	private Total total;
	public Quarter getQ1() {
		return q1;
	}
	public Quarter getQ2() {
		return q2;
	}
	public Quarter getQ3() {
		return q3;
	}
	public Quarter getQ4() {
		return q4;
	}
	public Total getTotal() {
		return total;
	}
	public void setQ1(Quarter q1) {
		this.q1 = q1;
	}
	public void setQ2(Quarter q2) {
		this.q2 = q2;
	}
	public void setQ3(Quarter q3) {
		this.q3 = q3;
	}
	public void setQ4(Quarter q4) {
		this.q4 = q4;
	}
	public void setTotal(Total total) {
		this.total = total;
	}
	/**
	 * Prints total first and then the quarters in the order q2, q1, q4, q3, using each object's
	 * own toString; a missing part prints "null".
	 */
	@Override
	public String toString() {
		return "Scores [total=" + total + ", q2=" + q2 + ", q1=" + q1 + ", q4=" + q4 + ", q3=" + q3 + "]";
	}
	
	
	

}
