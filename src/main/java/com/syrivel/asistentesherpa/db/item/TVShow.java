/*
 * Holds one TV programme as an ActiveAndroid row and as a notification bean. The bean is filled
 * from a push Bundle by setData, which URL-decodes each extra and derives the values that are
 * missing. Equality and hashing depend only on the title and the channel, so two shows with the
 * same title and channel match even when their ids differ. Notification ids, share templates, the
 * feedback string and the list of image URLs are all built from these stored fields.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.DateUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.List;

import org.simpleframework.xml.Transient;

@Table(name ="TVShow")
@JsonIgnoreProperties(ignoreUnknown = true)
public class TVShow extends NotificationBean {
	
	public static final String REQUEST_LATI_PREF = "TVSHOW_REQUEST_LATITUDE";
	
	public static final String REQUEST_LONG_PREF = "TVSHOW_REQUEST_LONGITUDE";
	
	public static final String REQUEST_TIME_PREF = "TVSHOW_REQUEST_TIME";
	
	/**
	 * Multiplier for the hashCode formula below. Changing it changes every hash but keeps hashCode
	 * consistent with equals.
	 */
	private static final int HASHING_SEED = 31;
	
	@Column(name = "showId")
	private String showId;

	@Column(name = "title")
	private String title;
	
	@Column(name = "category")
	private String category;
	
	@Column(name = "channel")
	private String channel;
	
	@Column(name = "from1")
	private Long from1;
	
	@Column(name = "to1")
	private Long to1;	

	@Column(name = "from2")
	private Long from2;
	
	@Column(name = "to2")
	private Long to2;	

	@Column(name = "from3")
	private Long from3;
	
	@Column(name = "to3")
	private Long to3;	
	
	@Column(name = "from1Fmt")
	private String from1Fmt;
	
	@Column(name = "to1fmt")
	private String to1Fmt;
	
	@Column(name = "from2Fmt")
	private String from2Fmt;
	
	@Column(name = "to2Fmt")
	private String to2Fmt;
	
	@Column(name = "from3Fmt")
	private String from3Fmt;
	
	@Column(name = "to3Fmt")
	private String to3Fmt;
	
	@Column(name = "details")
	private String details;
	
	@Column(name = "details2")
	private String details2;
	
	@Column(name = "details3")
	private String details3;
	
	@Column(name = "imageUrl")
	private String imageUrl;
	
	@Column(name = "categoryImageUrl")
	private String categoryImageUrl;
	
	@Column(name = "channelImageURL")
	private String channelImageURL;
	
	@Column(name = "lowResImage")
	private boolean lowResImage;
	
	@Transient
	private Bitmap channelImage;
	
	@Column(name = "countryCode")
	private String countryCode;

	/**
	 * A whole number, because setData truncates the decimal value it receives.
	 */
	@Column(name = "voteAverage")
	private int voteAverage = 0;
	
	/**
	 * Loads every stored row as a new instance, with no filter and no ordering.
	 */
	public static List<TVShow> getAll() {
		return new Select().from(TVShow.class).execute();
	}
	
	public static void deleteAll() {
		new Delete().from(TVShow.class).execute();
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		TVShow show = (TVShow) o;
		return equalsShow(show);
	}

	/**
	 * Compares title and channel as a pair in which null only matches null. For example, ("News",
	 * null) equals only another show with title "News" and a null channel. A show with both fields
	 * null equals only another show with both null.
	 */
	private boolean equalsShow(TVShow show) {
		boolean result = true;
		if (title != null && channel != null) {
			if (!title.equals(show.getTitle())
					|| !channel.equals(show.getChannel())) {
				result = false;	
			}
		} else if (title != null) {
			if (show.getChannel() != null
					|| !title.equals(show.getTitle())) {
				result = false;	
			}
		} else if (channel != null) {
			if (show.getTitle() != null
					|| !channel.equals(show.getChannel())) {
				result = false;	
			}
		} else if (show.getTitle() != null
				|| show.getChannel() != null) {
			result = false;	
		}
		return result;
	}
	
	/**
	 * Hash calculado a partir del título y del canal del programa.
	 */
    @Override  
    public int hashCode() {  
        // Worked value: with title and channel both null, hash goes 31 → 31*31+0 = 961 → 31*961+0
        // = 29791. Only these two fields are used, the same ones equals compares.
        int hash = HASHING_SEED;
        hash = HASHING_SEED * hash + (title != null ? title.hashCode() : 0);
        hash = HASHING_SEED * hash + (channel != null ? channel.hashCode() : 0);
        return hash;
    }

	public String getShowId() {
		return showId;
	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public Long getFrom1() {
		return from1;
	}

	public void setFrom1(Long from1) {
		this.from1 = from1;
	}

	public Long getTo1() {
		return to1;
	}

	public void setTo1(Long to1) {
		this.to1 = to1;
	}

	public Long getFrom2() {
		return from2;
	}

	public void setFrom2(Long from2) {
		this.from2 = from2;
	}

	public Long getTo2() {
		return to2;
	}

	public void setTo2(Long to2) {
		this.to2 = to2;
	}

	public Long getFrom3() {
		return from3;
	}

	public void setFrom3(Long from3) {
		this.from3 = from3;
	}

	public Long getTo3() {
		return to3;
	}

	public void setTo3(Long to3) {
		this.to3 = to3;
	}

	public String getFrom1Fmt() {
		return from1Fmt;
	}

	public void setFrom1Fmt(String from1Fmt) {
		this.from1Fmt = from1Fmt;
	}

	public String getTo1Fmt() {
		return to1Fmt;
	}

	public void setTo1Fmt(String to1Fmt) {
		this.to1Fmt = to1Fmt;
	}

	public String getFrom2Fmt() {
		return from2Fmt;
	}

	public void setFrom2Fmt(String from2Fmt) {
		this.from2Fmt = from2Fmt;
	}

	public String getTo2Fmt() {
		return to2Fmt;
	}

	public void setTo2Fmt(String to2Fmt) {
		this.to2Fmt = to2Fmt;
	}

	public String getFrom3Fmt() {
		return from3Fmt;
	}

	public void setFrom3Fmt(String from3Fmt) {
		this.from3Fmt = from3Fmt;
	}

	public String getTo3Fmt() {
		return to3Fmt;
	}

	public void setTo3Fmt(String to3Fmt) {
		this.to3Fmt = to3Fmt;
	}

	public String getDetails() {
		return details;
	}

	public String getDetails2() {
		return details2;
	}

	public void setDetails2(String details2) {
		this.details2 = details2;
	}

	public String getDetails3() {
		return details3;
	}

	public void setDetails3(String details3) {
		this.details3 = details3;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getCategoryImageUrl() {
		return categoryImageUrl;
	}

	public void setCategoryImageUrl(String categoryImageUrl) {
		this.categoryImageUrl = categoryImageUrl;
	}

	public boolean hasLowResImage() {
		return lowResImage;
	}

	public void setLowResImage(boolean lowResImage) {
		this.lowResImage = lowResImage;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Only the first time slot is filled here; slots 2 and 3 are left as they were. from1 and to1
	 * must hold numbers: a missing or non-numeric value makes Long.valueOf throw
	 * NumberFormatException, and the fields after it are not set.
	 */
	@Override
	public void setData(Bundle extras) {		
		setShowId(TextUtil.urlDecode(extras.getString("id")));
		setCountryCode(TextUtil.urlDecode(extras.getString("countryCode")));
		setTitle(TextUtil.urlDecode(extras.getString("title")));
		setCategory(TextUtil.urlDecode(extras.getString("category")));
		setChannel(TextUtil.urlDecode(extras.getString("channel")));
		setFrom1(Long.valueOf(extras.getString("from1")));
		setTo1(Long.valueOf(extras.getString("to1")));
		// A preformatted time sent in the extras wins. Otherwise the epoch value is rendered as
		// "HH:mm", for example 14:05.
		if (!StringUtils.isEmpty(extras.getString("fromFmt1"))) {
			setFrom1Fmt(TextUtil.urlDecode(extras.getString("fromFmt1")));
		} else {
			setFrom1Fmt(DateUtils.formatDate(
					"HH:mm", getFrom1()));	
		}
		if (!StringUtils.isEmpty(extras.getString("toFmt1"))) {
			setTo1Fmt(TextUtil.urlDecode(extras.getString("toFmt1")));
		} else {
			setTo1Fmt(DateUtils.formatDate(
					"HH:mm", getTo1()));	
		}
		setDetails(TextUtil.urlDecode(extras.getString("description")));
		setImageUrl(TextUtil.urlDecode(extras.getString("imageURL")));
		setCategoryImageUrl(TextUtil.urlDecode(extras.getString("categoryImageURL")));
		setChannelImageURL(TextUtil.urlDecode(extras.getString("channelImageURL")));
		// An explicit flag is used when present. Otherwise the image is low-res when its height is
		// below "minImageSize". With height 300 and minimum 480 the flag is true; with no height
		// and no minimum, 0 < 0 gives false.
		if (!StringUtils.isEmpty(extras.getString("lowResImage"))) {
			setLowResImage("true".equalsIgnoreCase(TextUtil.urlDecode(extras.getString("lowResImage"))));
		} else {
			int imageHeight = 0;
			if (!StringUtils.isEmpty(extras.getString("imageHeight"))) {
				imageHeight = Integer.parseInt(extras.getString("imageHeight"));
			}
			setLowResImage(imageHeight < extras.getInt("minImageSize", 0));
		}
		if (!StringUtils.isEmpty(extras.getString("voteAverage"))) {
			// The cast truncates the value: "7.8" becomes 7.
			setVoteAverage((int)Double.parseDouble(extras.getString("voteAverage")));
		}
	}
	
	@Override
	public void setImageUrls() {
		getImageUrls().clear();
		if (!StringUtils.isEmpty(getImageUrl())) {
			getImageUrls().add(getImageUrl());	
		}
		if (!StringUtils.isEmpty(getChannelImageURL())) {
			getImageUrls().add(getChannelImageURL());	
		}		
	}

	@Override
	protected int calculateNotificationFlowId(Bundle extras) {
		// The flow id comes from the bean's own unique id, not from anything in the extras.
		return getNotificationUniqueId();
	}

	@Override
	protected int calculateNotificationId(Bundle extras) {
		// A numeric showId is used as is, so "1234" gives 1234. A non-numeric or null id makes
		// parseInt throw, and the hash of the id string is used instead.
		int result;
		try {
			result = Integer.parseInt(showId);
		} catch (NumberFormatException e) {
			result = TextUtils2.nullToEmpty(showId).hashCode();
		}
		return result;
	}

	@Override
	public String getFeedback() {
		return "GET_PROGRAMA_TV";
	}

	@Override
	public String getFeedbackParams() {
		// Pipe-joined, for example "ES|News|One|Info". StringBuilder writes a null field as the
		// text "null".
		StringBuilder builder = new StringBuilder();
	    builder.append(countryCode).append("|");
	    builder.append(title).append("|");
	    builder.append(channel).append("|");
	    builder.append(category);
		return builder.toString();
	}

	@Override
	public String getDirectActionCategory() {
		return "0";
	}

	public String getChannelImageURL() {
		return channelImageURL;
	}

	public void setChannelImageURL(String channelImageURL) {
		this.channelImageURL = channelImageURL;
	}

	public Bitmap getChannelImage() {
		return channelImage;
	}

	public void setChannelImage(Bitmap channelImage) {
		this.channelImage = channelImage;
	}
	
	@Override
	public String compileShareTemplate(String template, Context context) {
		// Rewrites the generic placeholders to the first time slot before the parent fills them
		// in, so "{{fromFmt}}" is resolved from from1Fmt.
		return super.compileShareTemplate(
				template.replace("{{fromFmt}}", "{{from1Fmt}}")
					.replace("{{toFmt}}", "{{to1Fmt}}"), context);
	}

	@Override
	public String getDataId() {
		return showId;
	}
	
	@Override
	public long getDateWeigth() {
		// A show with no start time gets the largest possible weight.
		return from1 != null ? from1 : Long.MAX_VALUE;
	}

	public int getVoteAverage() {
		return voteAverage;
	}

	public void setVoteAverage(int voteAverage) {
		this.voteAverage = voteAverage;
	}
}
