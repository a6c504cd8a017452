/*
 * Describes a topic by numeric id with a title in two languages. Equality and hashing depend only
 * on the id, so two topics with the same id but different titles are equal.
 */
package com.syrivel.core.sherpabeans.topics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * With no arguments this names no properties and leaves ignoreUnknown at its default of false.
 */
@JsonIgnoreProperties
public class Topic {

	private int topicID;
	private String titleEsp;
	private String titleEng;

	public Topic() {
	}

	public Topic(int topicID, String titleEsp, String titleEng) {
		this.topicID = topicID;
		this.titleEsp = titleEsp;
		this.titleEng = titleEng;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Topic other = (Topic) obj;
		if (topicID != other.topicID)
			return false;
		return true;
	}

	public String getTitleEng() {
		return titleEng;
	}

	public String getTitleEsp() {
		return titleEsp;
	}

	public int getTopicID() {
		return topicID;
	}

	/**
	 * Uses only topicID, matching equals; for topicID 12 the hash is 31*1+12 = 43.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + topicID;
		return result;
	}

	public void setTitleEng(String titleEng) {
		this.titleEng = titleEng;
	}

	public void setTitleEsp(String titleEsp) {
		this.titleEsp = titleEsp;
	}

	public void setTopicID(int topicID) {
		this.topicID = topicID;
	}
}
