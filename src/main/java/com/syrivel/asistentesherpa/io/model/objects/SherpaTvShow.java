/*
 * Describes one TV programme for JSON exchange: identity, title, category, channel, details, a
 * list of SherpaSchedule slots, image URLs and sizes, a vote value and a topic set, plus the
 * feedback and share strings inherited from ShareBase. Jackson binds each annotated field to the
 * same-named key and skips unknown keys. The eight-argument constructor builds a show directly
 * from its main text fields and schedules.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simpleframework.xml.Transient;

/**
 * Objeto con la informacion de un programa de TV
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaTvShow extends ShareBase {

	@JsonProperty("id")
	private String id;
	@JsonProperty("title")
	private String title;
	@JsonProperty("category")
	private String category;
	@JsonProperty("channel")
	private String channel;
	@JsonProperty("details")
	private String details;
	/**
	 * Holds the show's time slots and stays null when the payload omits them.
	 */
	@JsonProperty("schedule")
	private List<SherpaSchedule> schedule;
	@JsonProperty("imageURL")
	private String imageURL;
	/**
	 * Width and height stay 0 when the payload omits them or the constructor is used.
	 */
	@JsonProperty("imageWidth")
	private int imageWidth;
	@JsonProperty("imageHeight")
	private int imageHeight;
	/**
	 * Has only a getter; Jackson fills it through the annotated field, and a constructed show
	 * keeps 0.
	 */
	@JsonProperty("voteAverage")
	private int voteAverage;
	@JsonProperty("categoryImageURL")
	private String categoryImageURL;
	@JsonProperty("channelImageURL")
	private String channelImageURL;
	/**
	 * Annotated for Jackson and also as Simple XML Transient; it starts empty, lacks a setter and
	 * is filled through getTopicSet.
	 */
	@JsonProperty("topicSet")
	@Transient
	private Set<Integer> topicSet = new HashSet<>();

	public SherpaTvShow() {
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryImageURL() {
		return categoryImageURL;
	}

	public String getChannel() {
		return channel;
	}

	public String getChannelImageURL() {
		return channelImageURL;
	}

	public String getDetails() {
		return details;
	}

	public String getId() {
		return id;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public String getImageURL() {
		return imageURL;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public List<SherpaSchedule> getSchedule() {
		return schedule;
	}

	public String getTitle() {
		return title;
	}

	public Set<Integer> getTopicSet() {
		return topicSet;
	}

	public int getVoteAverage() {
		return voteAverage;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryImageURL(String categoryImageURL) {
		this.categoryImageURL = categoryImageURL;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setChannelImageURL(String channelImageURL) {
		this.channelImageURL = channelImageURL;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public void setSchedule(List<SherpaSchedule> schedule) {
		this.schedule = schedule;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Leaves imageWidth, imageHeight and voteAverage at 0, channelImageURL null, topicSet empty
	 * and the inherited feedback strings empty.
	 */
	public SherpaTvShow(String id, String title, String category, String channel, String details, List<SherpaSchedule> schedule, String imageURL, String categoryImageURL) {
		this.id = id;
		this.title = title;
		this.category = category;
		this.channel = channel;
		this.details = details;
		this.schedule = schedule;
		this.imageURL = imageURL;
		this.categoryImageURL = categoryImageURL;
	}

}
