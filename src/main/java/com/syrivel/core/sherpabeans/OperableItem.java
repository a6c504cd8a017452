package com.syrivel.core.sherpabeans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped during deserialization rather than failing it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class OperableItem extends TopicBean {
	/**
	 * @return the weight
	 */
	public long getWeight() {
		return weight;
	}


	/**
	 * @param weight the weight to set
	 */
	public void setWeight(long weight) {
		// Any long is accepted, including negative values.
		this.weight = weight;
	}

	
	/**
	 * The like identifier and both counts start as empty strings, not null. shareInfo stays null
	 * and important false until set.
	 */
	public OperableItem() {
		super();
		
		this.likeIdentifier = "";
		// The counts are held as text, so nothing here parses them or checks their range.
		this.likeCount = "";
		this.shareCount = "";
		this.weight = 0;
	}

	private boolean important;
	
	/**
	 * Share information
	 */
	private String shareInfo;
	
	/**
	 * Weight of the item
	 */
	private long weight;

	/**
	 * The identifier of whatever the like has been done over
	 */
	private String likeIdentifier;

	/**
	 * The like count related to this content item
	 */
	private String likeCount;

	/**
	 * The share count related to this content item
	 */
	private String shareCount;

	/**
	 * Tells whether this content is important
	 * 
	 * @return
	 */
	public boolean isImportant() {
		return important;
	}

	/**
	 * Defines the importance of this item
	 * 
	 * @param important
	 */
	public void setImportant(boolean important) {
		this.important = important;
	}

	/**
	 * Gets the like identifier
	 * 
	 * @return identifier
	 */
	public String getLikeIdentifier() {
		return likeIdentifier;
	}

	/**
	 * Sets the like identifier
	 * 
	 * @param likeIdentifier
	 */
	public void setLikeIdentifier(String likeIdentifier) {
		this.likeIdentifier = likeIdentifier;
	}

	/**
	 * Like count
	 * 
	 * @return like numbers
	 */
	public String getLikeCount() {
		return likeCount;
	}

	/**
	 * Sets the like count
	 * 
	 * @param likeCount
	 */
	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * Share count
	 * 
	 * @return share numbers
	 */
	public String getShareCount() {
		return shareCount;
	}

	/**
	 * Sets the share count
	 * 
	 * @param shareCount
	 */
	public void setShareCount(String shareCount) {
		this.shareCount = shareCount;
	}
	
	/**
	 * @return the share info
	 */
	public String getShareInfo() {
		// ContentItem overrides this getter and setter with its own field, so for ContentItem
		// instances this field is never reached through them.
		return shareInfo;
	}

	/**
	 * @param shareInfo the share info
	 */
	public void setShareInfo(String shareInfo) {
		this.shareInfo = shareInfo;
	}
	
}
