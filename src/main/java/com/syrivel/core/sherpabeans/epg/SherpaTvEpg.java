package com.syrivel.core.sherpabeans.epg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class SherpaTvEpg.
 */
public class SherpaTvEpg {

	/** The channels. */
	private List<SherpaChannel> channels = new ArrayList<>();
	
	/** The tv programs by channel id. */
	private Map<String, List<SherpaTvProgram>> tvProgramsByChannelId = new HashMap<>();

	/**
	 * Gets the channels.
	 *
	 * @return the channels
	 */
	public List<SherpaChannel> getChannels() {
		return channels;
	}

	/**
	 * Gets the tv programs by channel id.
	 *
	 * @return the tv programs by channel id
	 */
	public Map<String, List<SherpaTvProgram>> getTvProgramsByChannelId() {
		// The map is keyed by channel id string, and each value is that channel's program list.
		// This returns the live map, so callers can fill it in place.
		return tvProgramsByChannelId;
	}

	/**
	 * Sets the channels.
	 *
	 * @param channels
	 *            the new channels
	 */
	public void setChannels(List<SherpaChannel> channels) {
		// Both collections start empty. A setter given null leaves the matching getter returning
		// null.
		this.channels = channels;
	}

	/**
	 * Sets the tv programs by channel id.
	 *
	 * @param tvProgramsByChannelId
	 *            the tv programs by channel id
	 */
	public void setTvProgramsByChannelId(Map<String, List<SherpaTvProgram>> tvProgramsByChannelId) {
		this.tvProgramsByChannelId = tvProgramsByChannelId;
	}

}
