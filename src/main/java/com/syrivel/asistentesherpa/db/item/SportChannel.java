package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Column.ForeignKeyAction;
import com.activeandroid.annotation.Table;

/**
 * Representation of channels for televising sport matches.
 * 
 */
@Table(name = "SportChannel")
public class SportChannel extends Model {

	/**
	 * The row is removed or updated together with its parent match through the foreign key.
	 */
	@Column(name = "match", onDelete = ForeignKeyAction.CASCADE, onUpdate = ForeignKeyAction.CASCADE)
	private SportMatch match;
	@Column(name = "imageUrl")
	private String imageUrl;
	@Column(name = "name")
	private String name;

	/**
	 * ActiveAndroid required empty constructor.
	 */
	public SportChannel() {
		// Required for ActiveAndroid processing
	}

	/**
	 * Simple bean style constructor for a channel
	 * 
	 * @param match
	 * @param imageUrl
	 * @param name
	 */
	public SportChannel(SportMatch match, String imageUrl, String name) {
		super();
		this.match = match;
		this.imageUrl = imageUrl;
		this.name = name;
	}

	/**
	 * @return the match
	 */
	public SportMatch getMatch() {
		return match;
	}

	/**
	 * @param match
	 *            the match to set
	 */
	public void setMatch(SportMatch match) {
		this.match = match;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.activeandroid.Model#hashCode()
	 */
	@Override
	public int hashCode() {
		// Builds on the Model hash and adds image URL and name; it must stay in step with equals,
		// which compares the same fields.
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((imageUrl == null) ? 0 : imageUrl.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.activeandroid.Model#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Equality first requires the base Model check to pass, then compares image URL and name
		// with nulls treated as equal to each other.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		SportChannel other = (SportChannel) obj;
		if (imageUrl == null) {
			if (other.imageUrl != null)
				return false;
		} else if (!imageUrl.equals(other.imageUrl))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}
