/*
 * Represents one ephemeris notification, filled either from an Efemeride bean in the constructor
 * or from a KeyValueStore in setData, where every value is URL-decoded first. Its notification id
 * comes from the external id: it is parsed as an int when numeric and hashed otherwise, and the
 * flow id reuses that same number. The fixed overrides give it an information type and a feedback
 * code, use the link as feedback parameters and offer the image as the only prefetch URL.
 */
package com.syrivel.db.entity;

import static com.google.common.base.Strings.nullToEmpty;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.efemerides.modelo.Efemeride;
import com.syrivel.db.base.BaseNotification;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class EphemerisEntity extends BaseNotification {

	@JsonIgnore
	private long              id;
	private String            text;
	private String            subtitleText;
	private String            yearText;
	private String            year;
	private String            externalId;
	private String            img;
	private String            link;

	public EphemerisEntity() {
	}


	public void setText(final String s) {
		this.text = s;
	}

	public void setYear(String edad1) {
		this.year = edad1;
	}

	public void setYearText(String edad1Texto) {
		this.yearText = edad1Texto;
	}

	@Override
	protected int calculateNotificationFlowId(KeyValueStore data)
	{
		// The flow id and the notification id are the same value, so both follow the external id.
		return calculateNotificationId(data);
	}

	@Override
	protected int calculateNotificationId(KeyValueStore data)
	{
		try{
			// A numeric id maps directly, so "1234" gives 1234. Any other text falls back to its
			// String hashCode, and a null id is treated as the empty string.
			return Integer.parseInt(externalId);
		}catch(NumberFormatException e){
			return nullToEmpty(externalId).hashCode();
		}
	}
	
	@Override
	public String fixShareTemplate(final String templateSource)
	{
		// Rewrites the {{fullYear}} placeholder to {{time}}, and all other placeholders pass
		// through unchanged.
		return templateSource.replace("{{fullYear}}","{{time}}");
	}

	@Override
	public String getDataId() {
		return externalId;
	}

	@Override
	public long getDateWeigth()
	{
		// No date is kept for this entity, so its weight is the largest long whatever the content.
		return Long.MAX_VALUE;
	}

	/**
	 * @see com.syrivel.db.base.BaseNotification#getDirectActionCategory()
	 */
	@Override
	public String getDirectActionCategory() {
		return String.valueOf(10);
	}
	
	@Override
	public String getFeedBackForGear()
	{
		return "SER";
	}

	@Override
	public String getHardCodedFeedback() {
		return "EFEMERIDE";
	}

	@Override
	public String getHardCodedFeedbackParams() {
		return nullToEmpty(link);
	}

	public long getId() {
		return this.id;
	}

	/**
	 * @see com.syrivel.db.base.BaseNotification#getImageUrlsToPrefetch()
	 */
	@Override
	public String[] getImageUrlsToPrefetch()
	{
		// The array always has exactly one element, even when img is null.
		return new String[]{img};
	}

	@Override
	public String getInformationType() {
		return "EPHEMERIS";
	}

	@Override
	public String getPrimaryId()
	{
		// The primary id is the external id, the same value that getDataId returns.
		return getExternalId2();
	}

	/**
	 * @see com.syrivel.db.base.BaseNotification#getSecondaryId()
	 */
	@Override
	public String getSecondaryId()
	{
		return "";
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return this.text;
	}


	/**
	 * @return the externalId
	 */
	public String getExternalId2() {
		return this.externalId;
	}


	/**
	 * @return the img
	 */
	public String getImg() {
		return this.img;
	}

	public String getLink() {
		return this.link;
	}

	public String getSubtitleText() {
		return this.subtitleText;
	}

	public String getYear() {
		return this.year;
	}

	public String getYearText() {
		return this.yearText;
	}

	/**
	 * @param externalId
	 *            the externalId to set
	 */
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	/**
	 * @param img
	 *            the img to set
	 */
	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * @param link
	 *            the link to set
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @param subtitleText
	 *            the subtitleText to set
	 */
	public void setSubtitleText(String subtitleText) {
		this.subtitleText = subtitleText;
	}


	@Override
	public void setData(KeyValueStore data)
	{
		setText(TextUtil.urlDecode(data.getString("text")));
		setYearText(TextUtil.urlDecode(data.getString("yearText")));
		setYear(TextUtil.urlDecode(data.getString("year")));
		setSubtitleText(TextUtil.urlDecode(data.getString("subtitleText")));
		setImg(TextUtil.urlDecode(data.getString("img")));
		// The store key "id" fills externalId, which later drives calculateNotificationId. It has
		// nothing to do with the database id field.
		setExternalId(TextUtil.urlDecode(data.getString("id")));
		setLink(TextUtil.urlDecode(data.getString("link")));
		setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
	}

	
	public void setId(long id) {
		this.id = id;
	}
	
	@Override
	@Deprecated
	public void setImageUrls()
	{
		// The list is rebuilt from scratch, so repeated calls never add duplicates. A null or
		// empty img leaves it empty.
		imageList.clear();
		if (!TextUtils.isEmpty(img)) {
			imageList.add(img);
		}
	}


	public EphemerisEntity(Efemeride efemerideBean) {
		setExternalId(efemerideBean.getId());
		setImg(efemerideBean.getImg());
		setLink(efemerideBean.getLink());
		setText(efemerideBean.getText());
		setYearText(efemerideBean.getYearText());
		setSubtitleText(efemerideBean.getSubtitleText());
		// getFullYear is turned into text with String.valueOf, whereas setData reads "year" as a
		// string that is already text.
		setYear(String.valueOf(efemerideBean.getFullYear()));
		setShareInfo(efemerideBean.getShareInfo());
		setFeedback(efemerideBean.getFeedback());
		setFeedbackParams(efemerideBean.getFeedbackParams());
	}

}
