/*
 * Holds a podium notification with the names, teams and images of the top three finishers, plus a
 * title, subtitle, icon and background. setData URL-decodes all of these from a server
 * KeyValueStore. The decoded title doubles as the feedback parameter. The feedback and its
 * parameters then feed the notification id, the data id and the primary id.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;
import text.util.StringHelper;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportPodium extends BaseNotification {

	public static final String REQUEST_TIME_PREF = "PODIUM_REQUEST_TIME";

	@JsonIgnore
	protected long id;

	/**
	 * Filled from "titularEsp" and reused as the hard-coded feedback parameter.
	 */
	private String name;

	@JsonProperty("pos1")
	private String first;

	@JsonProperty("pos2")
	private String second;

	@JsonProperty("pos3")
	private String third;

	@JsonProperty("firstImage")
	private String firstImage;

	@JsonProperty("secondImage")
	private String secondImage;

	private String thirdImage;

	@JsonProperty("pos1Equipo")
	private String firstTeam;

	@JsonProperty("pos2Equipo")
	private String secondTeam;

	@JsonProperty("pos3Equipo")
	private String thirdTeam;

	private String subtitle;

	private String iconUrl;

	private String backgroundUrl;

	@Override
    protected int calculateNotificationFlowId(final KeyValueStore pServerObjectWrapper) {
    	// Delegates to the base class's unique id.
    	return this.getNotificationUniqueId();
    }

	@Override
    protected int calculateNotificationId(final KeyValueStore pServerObjectWrapper) {
        // No reception date goes in, so the same category, event and feedback always hash to the
        // same id.
        return StringHelper.nullToEmpty(pServerObjectWrapper.getString("idCategoria"))
                .concat(StringHelper.nullToEmpty(pServerObjectWrapper.getString("idEvento")))
                .concat(StringHelper.nullToEmpty(getFeedback()))
                .concat(StringHelper.nullToEmpty(getFeedbackParams()))
                .hashCode();
    }

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	@Override
	public String getDataId() {
		// Feedback followed by its parameters, with no separator between them.
		return getFeedback().concat(getFeedbackParams());
	}

	@Override
	public long getDateWeigth() {
		return Long.MAX_VALUE;
	}

	@Override
	public String getDirectActionCategory() {
		return "0";
	}

	public String getFirst() {
		return first;
	}

	public String getFirstImage() {
		return firstImage;
	}

	public String getFirstTeam() {
		return firstTeam;
	}

	@Override
	public String getHardCodedFeedback() {
		return "SPORT_PODIUM";
	}

	@Override
	public String getHardCodedFeedbackParams() {
		// Null becomes "", so a podium with no title still yields a non-null parameter.
		return StringHelper.nullToEmpty(name);
	}

	public String getIconUrl() {
		return iconUrl;
	}

	@Override
	public String[] getImageUrlsToPrefetch() {
		// Fixed five-slot array in the order of the three finishers, then icon, then background;
		// unset slots stay null.
		return new String[]{firstImage, secondImage, thirdImage, iconUrl, backgroundUrl};
	}

	@Override
	public String getInformationType() {
		return "PODIUM";
	}

	public String getName() {
		return name;
	}

	@Override
	public String getPrimaryId() {
		// The primary id equals the data id, and the secondary id is always empty.
		return getDataId();
	}

	@Override
	public String getSecondaryId() {
		return "";
	}

	public String getSecond() {
		return second;
	}

	public String getSecondImage() {
		return secondImage;
	}

	public String getSecondTeam() {
		return secondTeam;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getThird() {
		return third;
	}

	public String getThirdImage() {
		return thirdImage;
	}

	public String getThirdTeam() {
		return thirdTeam;
	}

	@Override
	public void setData(final KeyValueStore pServerObjectWrapper) {
		// Every value is URL-decoded, the image URLs included.
		iconUrl = TextUtil.urlDecode(pServerObjectWrapper.getString("icon"));
		backgroundUrl = TextUtil.urlDecode(pServerObjectWrapper.getString("background"));
		first = TextUtil.urlDecode(pServerObjectWrapper.getString("pos1"));
		firstTeam = TextUtil.urlDecode(pServerObjectWrapper.getString("pos1Equipo"));
		firstImage = TextUtil.urlDecode(pServerObjectWrapper.getString("pos1Image"));
		second = TextUtil.urlDecode(pServerObjectWrapper.getString("pos2"));
		secondTeam = TextUtil.urlDecode(pServerObjectWrapper.getString("pos2Equipo"));
		secondImage = TextUtil.urlDecode(pServerObjectWrapper.getString("pos2Image"));
		third = TextUtil.urlDecode(pServerObjectWrapper.getString("pos3"));
		thirdTeam = TextUtil.urlDecode(pServerObjectWrapper.getString("pos3Equipo"));
		thirdImage = TextUtil.urlDecode(pServerObjectWrapper.getString("pos3Image"));
		name = TextUtil.urlDecode(pServerObjectWrapper.getString("titularEsp"));
		subtitle = TextUtil.urlDecode(pServerObjectWrapper.getString("subtitularEsp"));
	}

	@Deprecated
	@Override
	public void setImageUrls() {
		// Clears first, then adds only non-empty URLs, in the same order as
		// getImageUrlsToPrefetch.
		imageList.clear();
		if (!TextUtils.isEmpty(firstImage)) {
			imageList.add(firstImage);
		}
		if (!TextUtils.isEmpty(secondImage)) {
			imageList.add(secondImage);
		}
		if (!TextUtils.isEmpty(thirdImage)) {
			imageList.add(thirdImage);
		}
		if (!TextUtils.isEmpty(iconUrl)) {
			imageList.add(iconUrl);
		}
		if (!TextUtils.isEmpty(backgroundUrl)) {
			imageList.add(backgroundUrl);
		}
	}
}
