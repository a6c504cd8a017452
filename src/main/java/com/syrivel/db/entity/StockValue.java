/*
 * Represents one stock quote as a notification keyed by its ticker symbol. setData copies the
 * quote fields from a URL-encoded payload, and symbol then drives the ids, the data id, equality
 * and hashing. Two StockValue objects with the same symbol are equal even if their prices differ,
 * because equals ignores every other field, including base-class state. The date weight comes from
 * the date field when it is set and is Long.MAX_VALUE otherwise.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;
import text.util.StringHelper;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockValue extends BaseNotification {

	public static final String REQUEST_TIME_PREF = "STOCK_VALUE_REQUEST_TIME";
	@JsonProperty("change")
	private String change;
	@JsonProperty("changeInPercent")
	private String changeInPercent;
	/**
	 * setData never writes this; it is set only by JSON binding or setDate.
	 */
	@JsonProperty("date")
	private Calendar date;
	@JsonIgnore
	private long id;
	@JsonProperty("name")
	private String name;
	@JsonProperty("lastTradePrice")
	private String price;
	@JsonProperty("symbol")
	private String symbol;

	public StockValue() {
	}

	@Override
	protected int calculateNotificationFlowId(KeyValueStore payload) {
		// Every quote for the same symbol shares one flow id, and a null symbol hashes the empty
		// string.
		String idf = StringHelper.nullToEmpty(this.symbol);
		return idf.hashCode();
	}

	@Override
	protected int calculateNotificationId(KeyValueStore payload) {
		// Adding the reception date makes each delivery of the same symbol its own notification.
		String idf = StringHelper.nullToEmpty(payload.getString("NOTIFICATION_RECEPTION_DATE")).concat(StringHelper.nullToEmpty(this.getSymbol()));
		return idf.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StockValue that = (StockValue) o;

		// Only the symbol decides equality, which keeps it in line with hashCode.
		if (getSymbol() != null ? !getSymbol().equals(that.getSymbol()) : that.getSymbol() != null) return false;

		return true;
	}

	public String getChange() {
		return change;
	}

	public String getChangeInPercent() {
		return changeInPercent;
	}

	@Override
	public String getDataId() {
		return this.getSymbol();
	}

	public Calendar getDate() {
		return date;
	}

	@Override
	public long getDateWeigth() {
		long timeMillis;
		// With no date, the weight is Long.MAX_VALUE and does not come from any time.
		if (this.date != null) {
			timeMillis = this.date.getTimeInMillis();
		} else {
			timeMillis = Long.MAX_VALUE;
		}
		return timeMillis;
	}

	@Override
	public String getDirectActionCategory() {
		// Always returns the string "10".
		return String.valueOf(10);
	}

	@Override
	public String getHardCodedFeedback() {
		return "SET_SYMBOL";
	}

	@Override
	public String getHardCodedFeedbackParams() {
		// Joined with "|", so symbol "ABC" and name "Abc Corp" give "ABC|Abc Corp"; a null part
		// becomes the text "null".
		return this.symbol + "|" + this.name;
	}

	public long getId() {
		return id;
	}

	@Override
	public String getInformationType() {
		return "STOCK";
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	@Override
	public String getPrimaryId() {
		return this.getSymbol();
	}

	@Override
	public String getSecondaryId() {
		// Formats the current clock time, not the quote's date, so the secondary id changes when
		// the day changes, even for the same quote.
		return DateUtils.formatDateOnly(Calendar.getInstance().getTimeInMillis());
	}

	public String getSymbol() {
		return symbol;
	}

	@Override
	public int hashCode() {
		return getSymbol() != null ? getSymbol().hashCode() : 0;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public void setChangeInPercent(String changeInPercent) {
		this.changeInPercent = changeInPercent;
	}

	@Override
	public void setData(KeyValueStore payload) {
		// Each call replaces change, name, symbol, changeInPercent, price and share info. A
		// missing key still overwrites the field with whatever the payload and urlDecode return
		// for it.
		this.setChange(TextUtil.urlDecode(payload.getString("change")));
		this.setName(TextUtil.urlDecode(payload.getString("name")));
		this.setSymbol(TextUtil.urlDecode(payload.getString("symbol")));
		this.setChangeInPercent(payload.getString("changeInPercent"));
		this.setPrice(TextUtil.urlDecode(payload.getString("lastTradePrice")));
		this.setShareInfo(TextUtil.urlDecode(payload.getString("shareInfo")));
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}
