package com.syrivel.core.sherpabeans.efemerides.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

/**
 * 
 * 
 * 
 * @file Efemeride.java
 * 
 *       Class Efemeride
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Efemeride extends ContentItem {

	/**
	 * The class-level ignoreUnknown setting skips JSON fields with no matching property instead of
	 * failing.
	 */
	private String yearText;
	/**
	 * year is a primitive int, so it stays 0 when never set.
	 */
	private int year;
	private String fullYear;
	private String subtitleText;
	private String text;
	private String link;
	private String img;
	private String id;

	/**
	 * This no-argument constructor lets Jackson create the bean before it calls the setters.
	 */
	public Efemeride() {
	}

	public String getFullYear() {
		return fullYear;
	}

	/**
	 * 
	 * @fn getId
	 * 
	 *     Gets the id.
	 * 
	 * @return id: Id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @fn getImg
	 * 
	 *     Gets the img.
	 * 
	 * @return img: Img.
	 */
	public String getImg() {
		return img;
	}

	/**
	 * 
	 * @fn getLink
	 * 
	 *     Gets the link.
	 * 
	 * @return link: Link.
	 */
	public String getLink() {
		return link;
	}

	public String getSubtitleText() {
		return subtitleText;
	}

	/**
	 * 
	 * @fn getText
	 * 
	 *     Gets the text.
	 * 
	 * @return text: Text.
	 */
	public String getText() {
		return text;
	}

	public int getYear() {
		return year;
	}

	public String getYearText() {
		return yearText;
	}

	public void setFullYear(String fullYear) {
		this.fullYear = fullYear;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setSubtitleText(String subtitleText) {
		this.subtitleText = subtitleText;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setYearText(String yearText) {
		this.yearText = yearText;
	}

	/**
	 * 
	 * @fn Efemeride(String _yearText, int _year, String _fullYear, String _subtitleText,
	 *     String _text, String _link, String _img)
	 * 
	 * @param _yearText
	 * @param _year
	 * @param _fullYear
	 * @param _subtitleText
	 * @param _text
	 * @param _link
	 * @param _img
	 */
	public Efemeride(String _yearText, int _year, String _fullYear, String _subtitleText, String _text,
			String _link, String _img) {
		yearText = _yearText;
		year = _year;
		fullYear = _fullYear;
		subtitleText = _subtitleText;
		text = _text;
		link = _link;
		img = _img;
		// The id is the link as text, and a null link gives the four-character string "null".
		// Later setLink calls do not update id.
		id = String.valueOf(_link);
	}

};
