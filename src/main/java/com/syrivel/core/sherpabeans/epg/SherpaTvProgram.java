package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import text.util.CollectionUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The Class SherpaTvProgram.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaTvProgram extends ContentItem implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5923412579620466367L;

	/** The country code. */
	private String countryCode;
	
	/** The channel. */
	private String channel;

	/** The start UTC. */
	private Date startUTC;
	
	/** The end UTC. */
	private Date endUTC;

	/** The description. */
	private Map<String, String> desc;
	
	/** The title. */
	private Map<String, String> title;

	/** The subtitle. */
	private Map<String, String> subtitle;

	/** The date. */
	private String date = null;
	
	/** The url. */
	private String url;
	
	/** The image url. */
	private String imageUrl;
	
	/** The categories. */
	private Map<String, List<String>> categories;
	
	/** The episode. */
	private String episode;

	/** The star rating. */
	private List<String> starRating;

	/** The rating. */
	private Map<String, List<String>> rating;

	/** The credits. */
	private SherpaTvProgramCredits credits;

	/**
	 * Gets the categories.
	 *
	 * @return the categories
	 */
	public Map<String, List<String>> getCategories() {
		// categories and rating map a key to a list of values. Every map and list field is stored
		// by reference, not copied.
		return categories;
	}

	/**
	 * Gets the channel.
	 *
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * Gets the country code.
	 *
	 * @return the country code
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Gets the credits.
	 *
	 * @return the credits
	 */
	public SherpaTvProgramCredits getCredits() {
		return credits;
	}

	/**
	 * Gets the date.
	 *
	 * @return the date
	 */
	public String getDate() {
		// date is a free-form string kept apart from startUTC, and nothing here keeps the two
		// consistent.
		return date;
	}

	/**
	 * Gets the desc.
	 *
	 * @return the desc
	 */
	public Map<String, String> getDesc() {
		return desc;
	}

	/**
	 * Gets the end UTC.
	 *
	 * @return the end UTC
	 */
	public Date getEndUTC() {
		if (endUTC != null) {
			// This returns a copy, so callers cannot change the stored end time through the
			// returned Date.
			return (Date) endUTC.clone();
		} else {
			return null;
		}
	}

	/**
	 * Gets the episode.
	 *
	 * @return the episode
	 */
	public String getEpisode() {
		return episode;
	}

	/**
	 * Gets the image url.
	 *
	 * @return the image url
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Gets the rating.
	 *
	 * @return the rating
	 */
	public Map<String, List<String>> getRating() {
		return rating;
	}

	/**
	 * Gets the star rating.
	 *
	 * @return the star rating
	 */
	public List<String> getStarRating() {
		return starRating;
	}

	/**
	 * Gets the start UTC.
	 *
	 * @return the start UTC
	 */
	public Date getStartUTC() {
		if (startUTC != null) {
			// This returns a copy, for the same reason as getEndUTC.
			return (Date) startUTC.clone();
		} else
			return null;
	}

	/**
	 * Gets the start UT cstr.
	 *
	 * @return the start UT cstr
	 */
	public String getStartUTCstr() {

		// A new formatter is built per call because SimpleDateFormat is not thread-safe. Output is
		// day/month/year with 24-hour time in the JVM default time zone, not UTC. startUTC must be
		// set before calling.
		SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy HH:mm");

		return dt.format(startUTC);
	}

	/**
	 * Gets the subtitle.
	 *
	 * @return the subtitle
	 */
	public Map<String, String> getSubtitle() {
		return subtitle;
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public Map<String, String> getTitle() {
		return title;
	}

	/**
	 * Gets the title and sub title.
	 *
	 * @return the title and sub title
	 */
	@JsonIgnore
	public List<String> getTitleAndSubTitle() {
		List<String> listTitles;
		// Title values come first, then subtitle values, each in its map's own iteration order.
		// title must be non-null in both branches.
		if (!CollectionUtils.isMapEmpty(subtitle)) {
			listTitles = new ArrayList<String>();
			listTitles.addAll(title.values());
			listTitles.addAll(subtitle.values());
		} else {
			listTitles = new ArrayList<String>(title.values());
		}
		return listTitles;
	}

	/**
	 * Gets the url.
	 *
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the categories.
	 *
	 * @param categories
	 *            the new categories
	 */
	public void setCategories(Map<String, List<String>> categories) {
		this.categories = categories;
	}

	/**
	 * Sets the channel.
	 *
	 * @param channel
	 *            the new channel
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Sets the country code.
	 *
	 * @param country
	 *            the new country code
	 */
	public void setCountryCode(String country) {
		// The code is upper-cased with the JVM default locale, so "es" becomes "ES". Null stays
		// null.
		this.countryCode = country != null ? country.toUpperCase() : null;
	}

	/**
	 * Sets the credits.
	 *
	 * @param credits
	 *            the new credits
	 */
	public void setCredits(SherpaTvProgramCredits credits) {
		this.credits = credits;
	}

	/**
	 * Sets the date.
	 *
	 * @param date
	 *            the new date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Sets the desc.
	 *
	 * @param desc
	 *            the desc
	 */
	public void setDesc(Map<String, String> desc) {
		this.desc = desc;
	}

	/**
	 * Sets the end UTC.
	 *
	 * @param endUTC
	 *            the new end UTC
	 */
	public void setEndUTC(Date endUTC) {
		if (endUTC != null) {
			// The argument is copied, so later changes to the caller's Date do not alter this
			// program.
			this.endUTC = (Date) endUTC.clone();
		} else {
			this.endUTC = null;
		}
	}

	/**
	 * Sets the episode.
	 *
	 * @param episode
	 *            the new episode
	 */
	public void setEpisode(String episode) {
		this.episode = episode;
	}

	/**
	 * Sets the image url.
	 *
	 * @param imageUrl
	 *            the new image url
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Sets the rating.
	 *
	 * @param rating
	 *            the rating
	 */
	public void setRating(Map<String, List<String>> rating) {
		this.rating = rating;
	}

	/**
	 * Sets the star rating.
	 *
	 * @param starRating
	 *            the new star rating
	 */
	public void setStarRating(List<String> starRating) {
		this.starRating = starRating;
	}

	/**
	 * Sets the start UTC.
	 *
	 * @param startUTC
	 *            the new start UTC
	 */
	public void setStartUTC(Date startUTC) {
		if (startUTC != null) {
			this.startUTC = (Date) startUTC.clone();
		} else {
			this.startUTC = null;
		}
	}

	/**
	 * Sets the subtitle.
	 *
	 * @param subtitle
	 *            the subtitle
	 */
	public void setSubtitle(Map<String, String> subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Sets the title.
	 *
	 * @param title
	 *            the title
	 */
	public void setTitle(Map<String, String> title) {
		this.title = title;
	}

	/**
	 * Sets the url.
	 *
	 * @param url
	 *            the new url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Only the first title value and the first subtitle value are used. title must hold at
		// least one entry and startUTC must be set, or this throws.
		String titleSubtitle = title.values().iterator().next();

		if (!CollectionUtils.isMapEmpty(subtitle)) {
			titleSubtitle += "\n" + subtitle.values().iterator().next();
		}

		return titleSubtitle + ", " + channel + "(" + startUTC.toString() + ")";
	}

	/**
	 * Instantiates a new sherpa tv program.
	 */
	public SherpaTvProgram() {
		super();
	}

	/**
	 * Instantiates a new sherpa tv program.
	 *
	 * @param countryCode
	 *            the country code
	 */
	public SherpaTvProgram(String countryCode) {
		super();
		// This goes through setCountryCode so that the same upper-casing applies.
		setCountryCode(countryCode);
	}

}
