/*
 * Stores one entry of the response history: its card type id, the inflated card View, the response
 * text and HTML, the search URL used, a SherpaVisible payload and a scroll position. Only
 * scrollPos gets a value, 0, in the constructor. Every other field stays null until its setter is
 * called.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import android.view.View;

import com.syrivel.asistentesherpa.db.item.SherpaVisible;

public class ResponseHistory {
	
	private String cardTypeId;
	/**
	 * The entry keeps a strong reference to this View for as long as the entry itself is kept.
	 */
	private View cardView;
	private String text;
	private String html;
	private String usedSearchUrl;
	private SherpaVisible data;
	private int scrollPos;

	public ResponseHistory() {
		this.scrollPos = 0;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getHtml() {
		return html;
	}

	public String getUsedSearchUrl() {
		return usedSearchUrl;
	}

	public void setUsedSearchUrl(String usedSearchUrl) {
		this.usedSearchUrl = usedSearchUrl;
	}

	public int getScrollPos() {
		return scrollPos;
	}

	public void setScrollPos(int scrollPos) {
		this.scrollPos = scrollPos;
	}

	public String getCardTypeId() {
		return cardTypeId;
	}

	public void setCardTypeId(String cardTypeId) {
		this.cardTypeId = cardTypeId;
	}

	public View getCardView() {
		return cardView;
	}

	public void setCardView(View cardView) {
		this.cardView = cardView;
	}

	public SherpaVisible getData() {
		return data;
	}

	public void setData(SherpaVisible data) {
		this.data = data;
	}

}
