package com.syrivel.core.sherpabeans.epg;

import java.util.List;

/**
 * The Class SherpaGenreData.
 */
public class SherpaGenreData {

	/** The id genre. */
	private int idGenre;
	
	/** The genre. */
	private String genre;
	
	/** The channel data. */
	private List<SherpaGenreChannelData> channelData;

	/**
	 * Gets the channel data.
	 *
	 * @return the channel data
	 */
	public List<SherpaGenreChannelData> getChannelData() {
		// This returns the stored list reference, which is null after the no-argument constructor.
		return channelData;
	}

	/**
	 * Gets the genre.
	 *
	 * @return the genre
	 */
	public String getGenre() {
		return genre;
	}

	/**
	 * Gets the id genre.
	 *
	 * @return the id genre
	 */
	public int getIdGenre() {
		// This defaults to 0 when never set.
		return idGenre;
	}

	/**
	 * Sets the channel data.
	 *
	 * @param channelData
	 *            the new channel data
	 */
	public void setChannelData(List<SherpaGenreChannelData> channelData) {
		this.channelData = channelData;
	}

	/**
	 * Sets the genre.
	 *
	 * @param genre
	 *            the new genre
	 */
	public void setGenre(String genre) {
		this.genre = genre;
	}

	/**
	 * Sets the id genre.
	 *
	 * @param idGenre
	 *            the new id genre
	 */
	public void setIdGenre(int idGenre) {
		this.idGenre = idGenre;
	}

	/**
	 * Instantiates a new sherpa genre data.
	 */
	public SherpaGenreData() {
	}

	/**
	 * Instantiates a new sherpa genre data.
	 *
	 * @param idGenre
	 *            the id genre
	 * @param channelData
	 *            the channel data
	 */
	public SherpaGenreData(int idGenre, List<SherpaGenreChannelData> channelData) {
		// This constructor leaves genre null. Only idGenre and channelData are set here.
		this.idGenre = idGenre;
		this.channelData = channelData;
	}

}
