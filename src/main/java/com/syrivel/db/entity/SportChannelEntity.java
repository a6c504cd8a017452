/*
 * Holds one sport channel's display data: a name, an image URL and a channel id, plus a database
 * id hidden from JSON. fillFrom copies only the image URL and the name from a SportChannelBackend.
 * equals and hashCode also consider only those two fields, so channelId and id play no part in
 * equality.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import pa.sher.common.network.model.SportChannelBackend;

public class SportChannelEntity {
	@JsonIgnore
	private long            id;

	private String          imageUrl;
	private String          name;
	private Long            channelId;

	public SportChannelEntity() {
	}

	public long getId() {
		return this.id;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}
	
	public Long getChannelId() {
		return this.channelId;
	}

	public String getName() {
		return this.name;
	}


	/**
	 * Leaves channelId and id untouched, so refreshing an existing row from backend data keeps its
	 * identifiers.
	 */
	public void fillFrom(final SportChannelBackend src)
	{
		imageUrl = src.imageUrl;
		name = src.name;
	}


	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) { return true; }
		if (obj == null) { return false; }
		if (SportChannelEntity.class != obj.getClass()) { return false; }
		SportChannelEntity other = (SportChannelEntity) obj;
		// Null-aware comparison: two null values match, while a null and a non-null value differ.
		// The same check follows for name.
		if (imageUrl == null) {
			if (other.imageUrl != null) { return false; }
		} else if (!imageUrl.equals(other.imageUrl)) { return false; }
		if (name == null) {
			if (other.name != null) { return false; }
		} else if (!name.equals(other.name)) { return false; }
		return true;
	}


	public void setId(long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash multiplies by 31 over the same two fields that equals compares, and a null
		// field contributes 0.
		result = prime * result + (imageUrl == null ? 0 : imageUrl.hashCode());
		result = prime * result + (name == null ? 0 : name.hashCode());
		return result;
	}

	/**
	 * channelId is a boxed Long and may be null; imageUrl and name are assigned without the
	 * setters.
	 */
	public SportChannelEntity(final Long channelId, final String imageUrl, final String name) {
		setChannelId(channelId);
		this.imageUrl = imageUrl;
		this.name = name;
	}
}
