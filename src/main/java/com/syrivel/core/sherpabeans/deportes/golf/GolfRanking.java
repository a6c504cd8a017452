package com.syrivel.core.sherpabeans.deportes.golf;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking bean. players starts as an empty list and type stays null until setType is called.
 */
public class GolfRanking {

	private RankingType type;
	private List<GolfRankingPlayer> players;

	/**
	 * Mètode que crea una nova instància del bean
	 */
	public GolfRanking() {
		this.players = new ArrayList<GolfRankingPlayer>();
	}

	/**
	 * Mètode que retorna la llista de jugadors
	 *
	 * @return Llista de jugadors
	 */
	public List<GolfRankingPlayer> getPlayers() {
		return this.players;
	}

	/**
	 * Mètode que retorna el tipus de rànquing
	 *
	 * @return Tipus de rànquing
	 */
	public RankingType getType() {
		return this.type;
	}

	/**
	 * Mètode que establei la llista de jugadors
	 *
	 * @param players Llista de jugadors
	 */
	public void setPlayers(List<GolfRankingPlayer> players) {
		// Stores the given list itself, not a copy; passing null makes getPlayers return null.
		this.players = players;
	}

	/**
	 * Mètode que estableix el tipus de rànquing
	 *
	 * @param type Tipus de rànquing
	 */
	public void setType(RankingType type) {
		this.type = type;
	}

}
