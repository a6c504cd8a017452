/*
 * Holds social data for an item on top of the inherited topics and JSON output: share info, an
 * importance flag, like and share counts as text, and a numeric weight. Jackson ignores unknown
 * properties when reading it.
 */
package com.syrivel.core.sherpabeans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Clase abstracta para implementar los elementos especificos para las Redes sociales. (Como favoritos, likes...)
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class SocialItem extends TopicHolder {

	private String shareInfo;
	private boolean important;
	/**
	 * Counts are text and start empty, not null.
	 */
	private String likeCount = "";
	private String shareCount = "";
	private long weight = 0;
	
	public String getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(String shareInfo) {
		this.shareInfo = shareInfo;
	}

	public boolean isImportant() {
		return important;
	}

	public void setImportant(boolean important) {
		this.important = important;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getShareCount() {
		return shareCount;
	}

	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}

	public long getWeight() {
		return weight;
	}

	public void setWeight(long weight) {
		this.weight = weight;
	}
	
	/**
	 * Each concrete subclass must supply this identifier.
	 */
	public abstract String getLikeIdentifier();

}
