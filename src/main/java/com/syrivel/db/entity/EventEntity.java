/*
 * Represents one event notification, built from a SherpaEvent bean in the constructor or from
 * URL-decoded KeyValueStore values in setData. Identity rests on externalId together with
 * providerId. The notification id hashes their concatenation, the feedback parameters join the
 * provider, the id and the name, and equals also compares headerV2. getDateWeigth uses the start
 * time when one is present, and two images, the logo and the category icon, are offered for
 * prefetch.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.events.modelo.SherpaEvent;
import com.syrivel.db.base.BaseNotification;

import java.util.Calendar;
import java.util.Objects;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class EventEntity extends BaseNotification {
	@JsonIgnore
	private long              id;
	private String            headerV2;
	private String            name;
	private String            imageUrl;
	private String            price;
	/**
	 * Together with providerId this identifies the event; see calculateNotificationId, equals and
	 * getHardCodedFeedbackParams.
	 */
	private String            externalId;
	private int               providerId;
	private String            categoryName;
	private String            categoryIcon;
	private String            place;
	private Calendar          startLocalTime;
	private Calendar          endLocalTime;
	private String            dateString;
	private String            dateStringShort;
	private String            dayShort;
	private boolean           freeEvent;
	private String            age;

	public EventEntity() {
	}

	public String getHeaderV2() {
		return this.headerV2;
	}

	public boolean isFreeEvent() {
		return this.freeEvent;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public void setDateStringShort(String dateStringShort) {
		this.dateStringShort = dateStringShort;
	}

	public void setDayShort(String dayShort) {
		this.dayShort = dayShort;
	}

	public void setEndLocalTime(Calendar endLocalTime) {
		this.endLocalTime = endLocalTime;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryIcon(String categoryIcon) {
		this.categoryIcon = categoryIcon;
	}

	public void setFreeEvent(boolean freeEvent) {
		this.freeEvent = freeEvent;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setStartLocalTime(Calendar startLocalTime) {
		this.startLocalTime = startLocalTime;
	}

	public void setHeaderV2(String headerV2) {
		this.headerV2 = headerV2;
	}


	@Override
	protected int calculateNotificationFlowId(KeyValueStore data)
	{
		// The flow id comes from the base class getNotificationUniqueId rather than from the
		// event's own ids.
		return getNotificationUniqueId();
	}

	@Override
	protected int calculateNotificationId(KeyValueStore data)
	{
		// Hashes externalId followed by the provider number, so "ev9" with provider 3 hashes
		// "ev93". Without an externalId only the provider number is hashed, which gives every such
		// event from one provider the same id.
		if (!TextUtils.isEmpty(externalId))    return (externalId + providerId).hashCode();
		return ("" + providerId).hashCode();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality compares externalId, providerId and headerV2, while hashCode uses externalId
		// alone. Equal objects still share a hash because externalId is part of both.
		if (this == obj) { return true; }
		if (obj == null || EventEntity.class != obj.getClass()) { return false; }
		EventEntity other = (EventEntity) obj;
		return Objects.equals(externalId, other.externalId) && Objects.equals(providerId, other.providerId)
				&& Objects.equals(headerV2, other.headerV2);
	}

	@Override
	public String fixShareTemplate(final String templateSource) {
		// Maps placeholder names from the bean side onto this entity's field names. For example,
		// {{highlight}} becomes {{freeEvent}}, which matches the constructor storing isHighlight
		// in freeEvent. The replacements run in this order over the whole string.
		return templateSource
				.replace("{{highlight}}", "{{freeEvent}}")
				.replace("{{headerV2}}","{{typeTitle}}")
				.replace("{{eventId}}","{{externalId}}")
				.replace("{{category.name}}","{{eventType}}")
				.replace("{{venue.fullName}}","{{place}}")
				.replace("{{startLocalTime}}","{{startTimeMillis}}");
	}

	@Override
	public String getDataId() {
		return getExternalId();
	}

	@Override
	public long getDateWeigth()
	{
		// An event with a start time weighs its epoch milliseconds. An event without one takes
		// Long.MAX_VALUE, which is larger than any dated event.
		if (startLocalTime != null) return startLocalTime.getTimeInMillis();
		return Long.MAX_VALUE;
	}

	/**
	 * @see com.syrivel.db.base.BaseNotification#getDirectActionCategory()
	 */
	@Override
	public String getDirectActionCategory() {
		return String.valueOf(10);
	}

	/**
	 * @return the externalId
	 */
	@Override
	public String getExternalId() {
		return this.externalId;
	}

	@Override
	public String getHardCodedFeedback() {
		return "GET_EVENT";
	}

	/**
	 * @see com.syrivel.db.base.BaseNotification#getHardCodedFeedbackParams()
	 */
	@Override
	public String getHardCodedFeedbackParams()
	{
		if (this.externalId != null && this.name != null) {
			// Produces "provider|externalId|name", for example "3|ev9|Gig". If either the id or
			// the name is null, the parameters are empty.
			return this.providerId + "|" + this.externalId + "|" + this.name;
		}
		return "";
	}

	public long getId() {
		return this.id;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	/**
	 * @see com.syrivel.db.base.BaseNotification#getImageUrlsToPrefetch()
	 */
	@Override
	public String[] getImageUrlsToPrefetch()
	{
		// Always two slots, logo first and icon second, and either may be null.
		return new String[]{this.imageUrl, this.categoryIcon};
	}

	@Override
	public String getInformationType() {
		return "CONCERT";
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return this.price;
	}

	/**
	 * @return the primaryId
	 */
	@Override
	public String getPrimaryId()
	{
		return getExternalId();
	}

	/**
	 * @see com.syrivel.db.base.BaseNotification#getSecondaryId()
	 */
	@Override
	public String getSecondaryId()
	{
		// The secondary id is the provider number as text.
		return String.valueOf(getProviderId());
	}

	@Override
	public int hashCode() {
		// Uses externalId only. This stays consistent with equals, because equal events must share
		// externalId.
		return Objects.hash(externalId);
	}

	public String getDateString() {
		return dateString;
	}

	public String getDateStringShort() {
		return dateStringShort;
	}

	public String getDayShort() {
		return dayShort;
	}

	public Calendar getEndLocalTime() {
		return endLocalTime;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryIcon() {
		return categoryIcon;
	}

	public String getPlace() {
		return place;
	}

	public int getProviderId() {
		return providerId;
	}

	public String getAge() {
		return age;
	}

	public Calendar getStartLocalTime() {
		return startLocalTime;
	}


	@Override
	public void setData(KeyValueStore data)
	{
		// Each value goes through TextUtil.urlDecode before it is stored. No start time is read
		// here, so getDateWeigth stays Long.MAX_VALUE unless startLocalTime was already set.
		setName(TextUtil.urlDecode(data.getString("name")));
		// The store key "logo" fills imageUrl, the same field the constructor fills from getLogo.
		setImageUrl(TextUtil.urlDecode(data.getString("logo")));
		setHeaderV2(TextUtil.urlDecode(data.getString("headerV2")));
		setPlace(TextUtil.urlDecode(data.getString("place")));
		setPrice(TextUtil.urlDecode(data.getString("price")));
		setExternalId(TextUtil.urlDecode(data.getString("eventId")));
		// providerId must be present and numeric, because Integer.valueOf throws
		// NumberFormatException otherwise. If it throws, the fields set after this line stay
		// unfilled.
		setProviderId(Integer.valueOf(TextUtil.urlDecode(data.getString("providerId"))));
		setCategoryName(TextUtil.urlDecode(data.getString("categoryName")));
		setDateString(TextUtil.urlDecode(data.getString("dateString")));
		setCategoryIcon(TextUtil.urlDecode(data.getString("categoryIcon")));
		setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
		// Boolean.parseBoolean yields true only for "true" in any letter case; a missing or other
		// value gives false.
		setFreeEvent(Boolean.parseBoolean(TextUtil.urlDecode(data.getString("freeEvent"))));
	}


	/**
	 * @param externalId
	 *            the externalId to set
	 */
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public void setImageUrl(String url)
	{
		this.imageUrl = url;
	}
	
	@Override
	@Deprecated
	public void setImageUrls()
	{
		// Clears the list first, so repeated calls never duplicate entries. Empty values are
		// skipped, and the logo goes in before the icon.
		imageList.clear();
		if (!TextUtils.isEmpty(imageUrl)) {
			imageList.add(imageUrl);
		}
		if (!TextUtils.isEmpty(categoryIcon)) {
			imageList.add(categoryIcon);
		}
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public EventEntity(SherpaEvent eventBean) {
		// The bean's highlight flag is stored as freeEvent, which is why fixShareTemplate maps
		// {{highlight}} onto {{freeEvent}}.
		setFreeEvent(eventBean.isHighlight());
		setPrice(eventBean.getPrice());
		setHeaderV2(eventBean.getHeaderV2());
		setExternalId(eventBean.getEventId());
		setName(eventBean.getName());
		setImageUrl(eventBean.getLogo());
		setProviderId(eventBean.getProviderId());
		dayShort = eventBean.getDayShort();
		dateStringShort = eventBean.getDateStringShort();
		age = eventBean.getAge();
		setShareInfo(eventBean.getShareInfo());
		// Category, venue, times and date string are copied only when present. Absent values leave
		// those fields null, so getDateWeigth falls back to Long.MAX_VALUE without a start time.
		if (eventBean.getCategory() != null) {
			setCategoryName(eventBean.getCategory().getName());
			setCategoryIcon(eventBean.getCategory().getIcon());
		}
		if (eventBean.getVenue() != null) {
			setPlace(eventBean.getVenue().getFullName());
		}
		if (eventBean.getStartLocalTime() != null) {
			setStartLocalTime(eventBean.getStartLocalTime());
		}
		if (eventBean.getEndLocalTime() != null) {
			setEndLocalTime(eventBean.getEndLocalTime());
		}
		if (!TextUtils.isEmpty(eventBean.getDateString())) {
			setDateString(eventBean.getDateString());
		}
		this.setFeedback(eventBean.getFeedback());
		this.setFeedbackParams(eventBean.getFeedbackParams());
	}
}
