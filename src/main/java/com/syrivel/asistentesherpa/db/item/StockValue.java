/*
 * Stores a stock quote that doubles as a notification: it persists as a StockValue row, reads from
 * JSON or a notification Bundle, and answers the NotificationBean hooks for ids, feedback and
 * ordering. Identity rests on the symbol alone in equals, hashCode, the notification flow id and
 * the data id, so quotes of one symbol collapse together, while the notification id also mixes in
 * the reception time.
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
import com.syrivel.core.util.TextUtils2;

import java.util.Calendar;
import java.util.List;

/**
 * Bean donde se guarda la información de una bolsa. Hereda de Notification
 * Bean, porque va incluida en la notificación.
 */
@Table(name = "StockValue")
@JsonIgnoreProperties(ignoreUnknown=true)
public class StockValue extends NotificationBean {
	// #######################################################
	// # CONSTANTES
	// #######################################################

	public static final String REQUEST_TIME_PREF = "STOCK_VALUE_REQUEST_TIME";
	
	// #######################################################
	// # ATRIBUTOS
	// #######################################################

    @Column(name = "change")
    @JsonProperty("change")
    private String change;
	
    @Column(name = "name")
    @JsonProperty("name")
    private String name;

    @Column(name = "symbol")
    @JsonProperty("symbol")
    private String symbol;

    @Column(name = "price")
    @JsonProperty("lastTradePrice")
    private String price;

    @Column(name = "changeInPercent")
    @JsonProperty("changeInPercent")
    private String changeInPercent;

    @JsonProperty("date")
    private Calendar date;

    @Override
	public boolean equals(Object o) {
    	if(this == o) {
    		return true;
    	}
    	
    	if((o == null) || (getClass() != o.getClass())) {
    		return false;		
    	}
    	
    	StockValue that = (StockValue) o;
    	
    	// Two quotes are equal when their symbols match or both are null, whatever their price,
    	// name or date.
    	return getSymbol() != null ? getSymbol().equals(that.getSymbol()) : that.getSymbol() == null;
	}
	
	@Override
	public int hashCode() {
	    return getSymbol() != null ? getSymbol().hashCode() : 0;
	}
    
    /**
	 * Elimina todos los Stock Value de la Base de Datos.
	 */
	public static void deleteAll() {
		// Clears the whole table in one statement, with no filter.
		new Delete().from(StockValue.class).execute();
	}

	/**
	 * @return Lista con todos los Stock Value de la Base de Datos.
	 */
	public static List<StockValue> getAll() {
		return new Select().from(StockValue.class).execute();
	}
    
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getChange() {
		return change;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public String getChangeInPercent() {
		return changeInPercent;
	}

	public void setChangeInPercent(String changeInPercent) {
		this.changeInPercent = changeInPercent;
	}

	@Override
	public void setData(Bundle extras) {
		// Every value except changeInPercent is URL-decoded; that one is stored as the Bundle
		// gives it.
		setChange(TextUtil.urlDecode(extras.getString("change")));
		setName(TextUtil.urlDecode(extras.getString("name")));
		setSymbol(TextUtil.urlDecode(extras.getString("symbol")));
		setChangeInPercent(extras.getString("changeInPercent"));	
		setPrice(TextUtil.urlDecode(extras.getString("lastTradePrice")));	
		setShareInfo(TextUtil.urlDecode(extras.getString("shareInfo")));	
	}

	@Override
	protected int calculateNotificationFlowId(Bundle data) {
		// A null symbol counts as empty, so all quotes without a symbol share one flow id.
		return TextUtils2.nullToEmpty(symbol).hashCode();
	}

	@Override
	protected int calculateNotificationId(Bundle data) {
		// Reception date followed by the symbol, so each quote of a symbol at a different time
		// gets its own id; a null date or symbol counts as empty.
		return TextUtils2.nullToEmpty(data.getString("NOTIFICATION_RECEPTION_DATE")).concat(TextUtils2.nullToEmpty(getSymbol())).hashCode();
	}

	@Override
	public String getFeedback() {
		return "SET_SYMBOL";
	}

	@Override
	public String getFeedbackParams() {
		// String concatenation turns a null part into the text null, e.g. symbol IBEX with no name
		// gives IBEX|null.
		return symbol + "|" + name;
	}

	@Override
	public String getDirectActionCategory() {
		return String.valueOf(10);
	}

	@Override
	public String getDataId() {
		// The symbol serves as the data id, the same key that equals and hashCode use.
		return getSymbol();
	}
	
	@Override
	public long getDateWeigth() {
		// Without a date, as for any quote read back from the table, the weight is Long.MAX_VALUE,
		// the largest value a long can hold.
		if(date != null){
			return date.getTimeInMillis();
		}else{			
			return Long.MAX_VALUE;
		}
	}

}
