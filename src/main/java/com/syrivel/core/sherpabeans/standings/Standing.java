/*
 * Holds one row of a standing: position, number, name, team and rider status, each readable
 * through a getter.
 */
package com.syrivel.core.sherpabeans.standings;

public class Standing {

	private int position;
	private int number;
	private String name;
	private String team;
	private RiderStatus status;
	
	public int getPosition() {
		return position;
	}
	
	public String getName() {
		return name;
	}
	
	public String getTeam() {
		return team;
	}
	
	public RiderStatus getStatus() {
		return status;
	}
	
	// Igualdad y hash basados solo en el numero
	@Override
	public int hashCode() {
		final int prime = 31;
		// For example, number 7 hashes to 31 + 7 = 38.
		int result = prime + number;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because the exact classes are compared, a subclass instance is never equal to a
		// Standing.
		if (getClass() != obj.getClass())
			return false;
		Standing other = (Standing) obj;
		if (number != other.number)
			return false;
		return true;
	}
}
