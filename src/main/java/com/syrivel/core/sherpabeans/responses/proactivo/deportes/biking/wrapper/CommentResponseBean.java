package com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.wrapper;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.syrivel.core.sherpabeans.cycling.ranking.RankingRow;

import java.io.Serializable;

/**
 * Alphabetic property order keeps JSON output stable regardless of field order.
 */
@JsonPropertyOrder(alphabetic = true)
public class CommentResponseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private int index;
	private int km;
	private String text;
	
public CommentResponseBean()
{
	
}
	
	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return the km
	 */
	public int getKm() {
		return km;
	}

	/**
	 * @return the km with its unit, or an empty string when km is 0
	 */
	public String getKmString() {
		if (km != 0) {
			return km + "km";
		}
		return "";
	}

	/**
	 * @param km the km to set
	 */
	public void setKm(int km) {
		this.km = km;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	
	
	/**
	 * km comes from the row's position and text from its name. A null row throws
	 * NullPointerException.
	 */
	public CommentResponseBean (RankingRow ranking)
	{
		this.setKm(ranking.getPosition());
		this.setText(ranking.getName());	
	}



}
