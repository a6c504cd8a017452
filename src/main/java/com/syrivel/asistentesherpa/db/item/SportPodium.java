/*
 * Holds a three-place podium notification as an ActiveAndroid row that also behaves as a
 * NotificationBean. Jackson fills it from JSON keys such as pos1 and pos1Equipo, while setData
 * fills it from a push Bundle, URL-decoding each value. setImageUrls then collects whichever image
 * addresses are set into the inherited image list, so it should run after the fields are filled.
 * Notification ids are hashed from bundle keys and feedback values, and the static getAll and
 * deleteAll methods read or clear the whole table.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.List;

@Table(name = "SportPodium")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportPodium extends NotificationBean {

	/**
	 * Preference key exposed for callers; nothing in this class reads it.
	 */
	public static final String REQUEST_TIME_PREF = "PODIUM_REQUEST_TIME";

	@Column(name = "backgroundUrl")
	private String backgroundUrl;

	@Column(name = "iconUrl")
	private String iconUrl;

	@Column(name = "first")
	@JsonProperty("pos1")
	private String first;

	@Column(name = "firstTeam")
	@JsonProperty("pos1Equipo")
	private String firstTeam;

	/**
	 * The JSON key here is firstImage, but setData reads the bundle key pos1Image; the same split
	 * applies to the second and third images.
	 */
	@Column(name = "firstImage")
	@JsonProperty("firstImage")
	private String firstImage;

	@Column(name = "second")
	@JsonProperty("pos2")
	private String second;

	@Column(name = "secondTeam")
	@JsonProperty("pos2Equipo")
	private String secondTeam;

	@Column(name = "secondImage")
	@JsonProperty("secondImage")
	private String secondImage;

	@Column(name = "third")
	@JsonProperty("pos3")
	private String third;

	@Column(name = "thirdTeam")
	@JsonProperty("pos3Equipo")
	private String thirdTeam;

	@Column(name = "thirdImage")
	private String thirdImage;

	@Column(name = "name")
	private String name;

	@Column(name = "subtitle")
	private String subtitle;

	@Override
	protected int calculateNotificationFlowId(final Bundle bundle) {
		// Reuses the inherited unique id and ignores the bundle, so the flow id does not depend on
		// push contents.
		return getNotificationUniqueId();
	}

	@Override
	protected int calculateNotificationId(final Bundle bundle) {
		// Joins idCategoria, idEvento, feedback and feedback params, with nulls turned into "",
		// and hashes the result. Two podium pushes with equal values for all four therefore get
		// the same notification id.
		return TextUtils2.nullToEmpty(bundle.getString("idCategoria"))
				.concat(TextUtils2.nullToEmpty(bundle.getString("idEvento")))
				.concat(TextUtils2.nullToEmpty(getFeedback()))
				.concat(TextUtils2.nullToEmpty(getFeedbackParams())).hashCode();
	}

	@Override
	public void setData(final Bundle bundle) {
		// Every field is assigned unconditionally. A key missing from the bundle replaces any
		// earlier value with whatever urlDecode returns for null.
		this.iconUrl = TextUtil.urlDecode(bundle.getString("icon"));
		this.backgroundUrl = TextUtil.urlDecode(
				bundle.getString("background"));
		this.first = TextUtil.urlDecode(bundle.getString("pos1"));
		this.firstTeam = TextUtil.urlDecode(bundle.getString("pos1Equipo"));
		this.firstImage = TextUtil.urlDecode(bundle.getString("pos1Image"));
		this.second = TextUtil.urlDecode(bundle.getString("pos2"));
		this.secondTeam = TextUtil.urlDecode(bundle.getString("pos2Equipo"));
		this.secondImage = TextUtil.urlDecode(bundle.getString("pos2Image"));
		this.third = TextUtil.urlDecode(bundle.getString("pos3"));
		this.thirdTeam = TextUtil.urlDecode(bundle.getString("pos3Equipo"));
		this.thirdImage = TextUtil.urlDecode(bundle.getString("pos3Image"));
		// The visible title and subtitle come from the titularEsp and subtitularEsp keys.
		this.name = TextUtil.urlDecode(bundle.getString("titularEsp"));
		this.subtitle = TextUtil.urlDecode(bundle.getString("subtitularEsp"));
	}

	@Override
	public void setImageUrls() {
		// Clearing first keeps repeated calls from piling up duplicates. Addresses are added in
		// the order first, second and third image, then icon, then background, and empty ones are
		// skipped. For example, if only firstImage and iconUrl are set, the list becomes
		// [firstImage, iconUrl].
		getImageUrls().clear();
		if (!StringUtils.isEmpty(this.firstImage)) {
			getImageUrls().add(this.firstImage);
		}
		if (!StringUtils.isEmpty(this.secondImage)) {
			getImageUrls().add(this.secondImage);
		}
		if (!StringUtils.isEmpty(this.thirdImage)) {
			getImageUrls().add(this.thirdImage);
		}
		if (!StringUtils.isEmpty(this.iconUrl)) {
			getImageUrls().add(this.iconUrl);
		}
		if (!StringUtils.isEmpty(this.backgroundUrl)) {
			getImageUrls().add(this.backgroundUrl);
		}
	}


	public static List<SportPodium> getAll() {
		// Returns every stored podium with no filter or ordering.
		return new Select().from(SportPodium.class).execute();
	}


	/**
	 * Delete all podiums
	 */
	public static void deleteAll() {
		new Delete().from(SportPodium.class).execute();
	}

	@Override
	public String getDirectActionCategory() {
		// Podiums always report the fixed direct-action category "0".
		return "0";
	}

	@Override
	public String getDataId() {
		// Joins feedback and its params directly, giving a readable key rather than the hashed
		// notification id.
		return getFeedback().concat(getFeedbackParams());
	}

	@Override
	public long getDateWeigth() {
		// Returns the largest long, so a podium carries the top weight wherever date weights are
		// compared.
		return Long.MAX_VALUE;
	}

	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}


	public String getFirst() {
		return first;
	}


	public String getSecond() {
		return second;
	}


	public String getThird() {
		return third;
	}


	public String getFirstTeam() {
		return firstTeam;
	}


	public String getSecondTeam() {
		return secondTeam;
	}


	public String getThirdTeam() {
		return thirdTeam;
	}


	public String getFirstImage() {
		return firstImage;
	}


	public String getSecondImage() {
		return secondImage;
	}


	public String getThirdImage() {
		return thirdImage;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}
}
