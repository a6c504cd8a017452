package com.syrivel.core.sherpabeans.epg;

import java.util.List;

/**
 * The Class SherpaGenreChannelData.
 */
public class SherpaGenreChannelData {

	/** The channel. */
	private SherpaChannelBase channel;
	
	/** The shows. */
	private List<SherpaTvShowBase> shows;

	/**
	 * Gets the channel.
	 *
	 * @return the channel
	 */
	public SherpaChannelBase getChannel() {
		// Both fields are null after the no-argument constructor.
		return channel;
	}

	/**
	 * Gets the shows.
	 *
	 * @return the shows
	 */
	public List<SherpaTvShowBase> getShows() {
		return shows;
	}

	/**
	 * Sets the channel.
	 *
	 * @param channel
	 *            the new channel
	 */
	public void setChannel(SherpaChannelBase channel) {
		this.channel = channel;
	}

	/**
	 * Sets the shows.
	 *
	 * @param shows
	 *            the new shows
	 */
	public void setShows(List<SherpaTvShowBase> shows) {
		this.shows = shows;
	}

	/**
	 * Instantiates a new sherpa genre channel data.
	 */
	public SherpaGenreChannelData() {

	}

	/**
	 * Instantiates a new sherpa genre channel data.
	 *
	 * @param channel
	 *            the channel
	 * @param shows
	 *            the shows
	 */
	public SherpaGenreChannelData(SherpaChannelBase channel, List<SherpaTvShowBase> shows) {
		// The shows list is kept by reference, not copied, so later changes by the caller are
		// visible through getShows.
		this.channel = channel;
		this.shows = shows;
	}

}
