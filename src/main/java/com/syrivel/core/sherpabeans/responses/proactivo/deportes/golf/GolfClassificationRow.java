/*
 * Plain Jackson bean for one golf leaderboard row, filled through its setters with unknown JSON
 * properties ignored. The int fields stay 0 when absent from the input.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GolfClassificationRow {
	
	private 	int 		hole;
	private 	String 		name;
	private 	int 		par;
	private 	String 	playerCoupleImage;
	private 	String 	playerImage;
	/**
	 * Stored as given. Golf.isFinish picks the first row by list order, not by this value.
	 */
	private 	int 		position;
	/**
	 * Scores per round joined by "$". Golf.isFinish splits on that character and treats the event
	 * as finished only when the last part is neither empty nor "-".
	 */
	private 	String 	rounds;
	private 	int 		strks;
	private 	int 		tot;
	
	
	public int getHole() {
		return hole;
	}
	public String getName() {
		return name;
	}
	public int getPar() {
		return par;
	}
	public String getPlayerCoupleImage() {
		return playerCoupleImage;
	}
	public String getPlayerImage() {
		return playerImage;
	}
	public int getPosition() {
		return position;
	}
	public String getRounds() {
		return rounds;
	}
	public int getStrks() {
		return strks;
	}
	public int getTot() {
		return tot;
	}
	public void setHole(int hole) {
		this.hole = hole;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPar(int par) {
		this.par = par;
	}
	public void setPlayerCoupleImage(String playerCoupleImage) {
		this.playerCoupleImage = playerCoupleImage;
	}
	public void setPlayerImage(String playerImage) {
		this.playerImage = playerImage;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setRounds(String rounds) {
		this.rounds = rounds;
	}
	public void setStrks(int strks) {
		this.strks = strks;
	}
	public void setTot(int tot) {
		this.tot = tot;
	}

	
	
}
