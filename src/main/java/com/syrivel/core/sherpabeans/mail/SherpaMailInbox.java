/*
 * An inbox entry in a content response. It holds a type string, a list of mails serialized under
 * "email" and a mailCount, while the since value is kept out of JSON.
 */
package com.syrivel.core.sherpabeans.mail;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class SherpaMailInbox extends ContentItem
{

	private static final long serialVersionUID = -3540052643380572906L;

	@JsonProperty("type")
	private String type;
	
	/**
	 * Created eagerly and final, so it is never null; callers fill it through the getter.
	 */
	@JsonProperty("email")
	private final List<SherpaMail> mailActionRequired = new ArrayList<>();
	
	/**
	 * Starts at 0 and has no setter in this class. Adding mails to the list does not change it.
	 */
	@JsonProperty("mailCount")
	private int mailCount = 0;

	/**
	 * Final, excluded from JSON and set only by a constructor. There is no getter here.
	 */
	@JsonIgnore
	private final long since;
	
	/**
	 * The no-arg constructor fixes since at 0.
	 */
	public SherpaMailInbox() {
		this.since = 0;
	}
	
	public List<SherpaMail> getMailActionRequired() {
		return mailActionRequired;
	}

	public int getMailCount() {
		return mailCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public SherpaMailInbox(long since)
	{
		super();
		this.since = since;
	}
	
}
