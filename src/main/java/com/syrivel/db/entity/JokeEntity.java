/*
 * Represents one joke notification, filled through the two-argument constructor or from
 * URL-decoded KeyValueStore values in setData. Its notification id is the numeric externalId, or
 * the string hash when the id is not a number. The same id is also sent as the feedback parameter.
 * getDateWeigth uses the date only when one has been set through setDate.
 */
package com.syrivel.db.entity;

import static com.google.common.base.Strings.nullToEmpty;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.db.base.BaseNotification;

import java.util.Calendar;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class JokeEntity extends BaseNotification {

	@JsonIgnore
	private long id;
	private String            text;
	private String            externalId;
	private Calendar date;

	public JokeEntity() {
		super();
	}

	/**
	 * Only the id and text are set here; share info and feedback are left unset.
	 */
	public JokeEntity(String id, String text){
		this.externalId = id;
		this.text = text;
	}

	@Override
	protected int calculateNotificationFlowId(KeyValueStore data)
	{
		// Unlike the notification id, the flow id comes from the base class
		// getNotificationUniqueId.
		return getNotificationUniqueId();
	}

	@Override
	protected int calculateNotificationId(KeyValueStore data)
	{
		try{
			// "42" maps to 42. Ids that are not numbers fall back to hashCode, and a null id is
			// treated as the empty string.
			return Integer.parseInt(externalId);
		}catch(NumberFormatException e){
			return nullToEmpty(externalId).hashCode();
		}
	}
	

	@Override
	public String fixShareTemplate(final String templateSource)
	{
		// Templates name the text {{texto}}, the same key setData reads, so it is rewritten to the
		// field name {{text}}.
		return templateSource.replace("{{texto}}","{{text}}");
	}

	@Override
	public String getDataId() {
		return externalId;
	}

	@Override
	public long getDateWeigth()
	{
		// Neither constructor nor setData fills date, so without a setDate call the weight is
		// Long.MAX_VALUE.
		if (date != null) return date.getTimeInMillis();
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
	public String getHardCodedFeedback() {
		return "GET_CHISTE";
	}
	
	@Override
	public String getHardCodedFeedbackParams() {
		// Never null: a missing id sends the empty string.
		return nullToEmpty(this.externalId);
	}
	
	public long getId() {
		return this.id;
	}

	@Override
	public String getInformationType() {
		return "JOKES";
	}

	@Override
	public String getPrimaryId()
	{
		return getExternalId();
	}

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
	public String getExternalId() {
		return this.externalId;
	}

	/** 
	 * @return the date
	 */
	public Calendar getDate() {
		return this.date;
	}
	/**
	 * @param externalId
	 *            the externalId to set
	 */
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
	
	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	
	public void setDate(Calendar date) {
		this.date = date;
	}
	
	@Override
	public void setData(KeyValueStore data)
	{
		setText(TextUtil.urlDecode(data.getString("texto")));
		setExternalId(TextUtil.urlDecode(data.getString("id")));
		setShareInfo(TextUtil.urlDecode(data.getString("shareInfo")));
	}


	
	public void setId(long id)
	{
		this.id = id;
	}

}
