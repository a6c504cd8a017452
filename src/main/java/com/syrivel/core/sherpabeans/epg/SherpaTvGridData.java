package com.syrivel.core.sherpabeans.epg;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.ContentItem;

import java.util.LinkedList;
import java.util.List;

/**
 * The Class SherpaTvGridData.
 */
public class SherpaTvGridData extends ContentItem {

	/** The id type. */
	private int idType;
	
	/** The category. */
	private String category;
	
	/** The cc. */
	private String cc;
	
	/** The category color code. */
	private String categoryColorCode;
	
	/** The category color image url. */
	private String categoryColorImageURL;
	
	/** The category image url. */
	private String categoryImageURL;
	
	/** The hours. */
	private int hours;
	
	/** The genres data. */
	private List<SherpaGenreData> genresData = new LinkedList<>();
	
	/** The recommended shows. */
	@JsonIgnore
	private List<SherpaTvShowBase> recommendedShows;
	
	/** The selected. */
	@JsonIgnore
	private boolean selected = false;

	/**
	 * Gets the category.
	 *
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Gets the category color code.
	 *
	 * @return the category color code
	 */
	public String getCategoryColorCode() {
		return categoryColorCode;
	}

	/**
	 * Gets the category color image url.
	 *
	 * @return the category color image url
	 */
	public String getCategoryColorImageURL() {
		return categoryColorImageURL;
	}

	/**
	 * Gets the category image url.
	 *
	 * @return the category image url
	 */
	public String getCategoryImageURL() {
		return categoryImageURL;
	}

	/**
	 * Gets the genres data.
	 *
	 * @return the genres data
	 */
	public List<SherpaGenreData> getGenresData() {
		// This starts as an empty LinkedList. The two-argument constructor and setGenresData
		// replace it with whatever list is passed, null included.
		return genresData;
	}

	/**
	 * Gets the hours.
	 *
	 * @return the hours
	 */
	public int getHours() {
		return hours;
	}

	/**
	 * Gets the id type.
	 *
	 * @return the id type
	 */
	public int getIdType() {
		return idType;
	}

	/**
	 * Gets the recommended shows.
	 *
	 * @return the recommended shows
	 */
	@JsonIgnore
	public List<SherpaTvShowBase> getRecommendedShows() {
		// @JsonIgnore keeps recommendedShows out of JSON in both directions, so it is set only
		// through code.
		return recommendedShows;
	}

	/**
	 * Checks if is selected.
	 *
	 * @return true, if is selected
	 */
	@JsonIgnore
	public boolean isSelected() {
		// selected is also JSON-ignored and defaults to false, so this per-instance state never
		// round-trips through JSON.
		return selected;
	}

	/**
	 * Sets the category.
	 *
	 * @param category
	 *            the new category
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Sets the category color code.
	 *
	 * @param categoryColorCode
	 *            the new category color code
	 */
	public void setCategoryColorCode(String categoryColorCode) {
		this.categoryColorCode = categoryColorCode;
	}

	/**
	 * Sets the category color image url.
	 *
	 * @param categoryColorImageURL
	 *            the new category color image url
	 */
	public void setCategoryColorImageURL(String categoryColorImageURL) {
		this.categoryColorImageURL = categoryColorImageURL;
	}

	/**
	 * Sets the category image url.
	 *
	 * @param categoryImageURL
	 *            the new category image url
	 */
	public void setCategoryImageURL(String categoryImageURL) {
		this.categoryImageURL = categoryImageURL;
	}

	/**
	 * Sets the genres data.
	 *
	 * @param genresData
	 *            the new genres data
	 */
	public void setGenresData(List<SherpaGenreData> genresData) {
		this.genresData = genresData;
	}

	/**
	 * Sets the hours.
	 *
	 * @param hours
	 *            the new hours
	 */
	public void setHours(int hours) {
		this.hours = hours;
	}

	/**
	 * Sets the id type.
	 *
	 * @param idType
	 *            the new id type
	 */
	public void setIdType(int idType) {
		this.idType = idType;
	}

	/**
	 * Sets the recommended shows.
	 *
	 * @param recommendedShows
	 *            the new recommended shows
	 */
	@JsonIgnore
	public void setRecommendedShows(List<SherpaTvShowBase> recommendedShows) {
		this.recommendedShows = recommendedShows;
	}

	/**
	 * Sets the selected.
	 *
	 * @param selected
	 *            the new selected
	 */
	@JsonIgnore
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Gets the cc.
	 *
	 * @return the cc
	 */
	public String getCc() {
		return cc;
	}

	/**
	 * Sets the cc.
	 *
	 * @param cc the new cc
	 */
	public void setCc(String cc) {
		this.cc = cc;
	}

	/**
	 * Instantiates a new sherpa tv grid data.
	 */
	public SherpaTvGridData() {
	}

	/**
	 * Instantiates a new sherpa tv grid data.
	 *
	 * @param idType the id type
	 * @param genresData the genres data
	 */
	public SherpaTvGridData(int idType, List<SherpaGenreData> genresData) {
		// The other fields keep their defaults: strings null, and hours 0.
		this.idType = idType;
		this.genresData = genresData;
	}

}
