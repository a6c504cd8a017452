/*
 * Extends the shared CardStackSettings with the content and display data of one stack: its list of
 * CardConfig entries, title, colour, icon, survey id, sort mode, dependency and tab flag. Jackson
 * binds the annotated fields. initiallyExtended carries no annotation and is filled through its
 * setters. The copy constructor first copies the inherited settings through super, then the fields
 * declared here.
 */
package com.syrivel.core.sherpabeans.cardorder.v3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.cardorder.CardStackSettings;

import java.util.ArrayList;
import java.util.List;

public class CardStack extends CardStackSettings {

	@JsonProperty("stack")
	private List<CardConfig> stack = new ArrayList<>();
	@JsonProperty("title")
	private String title;
	private boolean initiallyExtended = false;
	@JsonProperty("userManagedOrder")
	private boolean userManagedOrder = true;
	@JsonProperty("color")
	private String color;
	@JsonProperty("surveyId")
	private int surveyId;
	@JsonProperty("iconUrl")
	private String iconUrl;
	/**
	 * Holds one of the SORT_* constants below; the default is SORT_DISABLED.
	 */
	@JsonProperty("sortLogic")
	private int sortLogic = SORT_DISABLED;
	@JsonProperty("depends")
	private int depends;
	@JsonProperty("tabEnabled")
	private boolean tabEnabled = true;
	
	public static final int SORT_DISABLED = 0;
	public static final int SORT_DATE_OLDEST_FIRST = 1;
	public static final int SORT_DATE_NEWEST_FIRST = 2;
	public static final int SORT_BY_WEIGHT_ASC = 3;
	public static final int SORT_BY_WEIGHT_DESC = 4;
	
	public CardStack() {
	}

	public String getColor() {
		return color;
	}

	public int getDepends() {
		return depends;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	public int getSortLogic() {
		return sortLogic;
	}
	
	/**
	 * Returns the live list, not a copy, so a caller that adds or removes cards changes this
	 * stack.
	 */
	public List<CardConfig> getStack() {
		return stack;
	}
	
	public int getSurveyId() {
		return surveyId;
	}
	
	public String getTitle() {
		return title;
	}
	
	public boolean isInitiallyExtended() {
		return initiallyExtended;
	}
	
	public boolean isTabEnabled() {
		return tabEnabled;
	}
	
	public boolean isUserManagedOrder() {
		return userManagedOrder;
	}
	
	public void setColor(String color) {
		this.color = color;
	}
	
	public void setDepends(int depends) {
		this.depends = depends;
	}
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public void setInitiallyExtended(boolean initiallyExtended) {
		this.initiallyExtended = initiallyExtended;
	}
	
	public void setInitialyExtended(boolean isInitiallyExtended) {
		this.initiallyExtended = isInitiallyExtended;
	}
	
	/**
	 * Stores any int as it is given. A value outside 0 to 4 is not rejected here.
	 */
	public void setSortLogic(int sortLogic) {
		this.sortLogic = sortLogic;
	}
	
	/**
	 * Stores the given list itself. Null is accepted, and the copy constructor then carries null
	 * over.
	 */
	public void setStack(List<CardConfig> stack) {
		this.stack = stack;
	}
	
	public void setSurveyId(int surveyId) {
		this.surveyId = surveyId;
	}
	
	public void setTabEnabled(boolean tabEnabled) {
		this.tabEnabled = tabEnabled;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setUserManagedOrder(boolean userManagedOrder) {
		this.userManagedOrder = userManagedOrder;
	}
	
	public CardStack(CardStack toClone) {
		// Copies stackId, weight, min, max and extended, plus a separate copy of the condition.
		super(toClone);
		if (toClone.getStack() == null) {
			stack = null;
		} else {
			// Builds a new list holding the same CardConfig objects. Adding or removing entries in
			// the copy leaves the original alone, but changing a CardConfig is seen by both.
			stack = new ArrayList<CardConfig>(toClone.getStack());
		}
		if (toClone.getTitle() == null) {
			title = null;
		} else {
			title = toClone.getTitle();
		}
		initiallyExtended = toClone.isInitiallyExtended();
		userManagedOrder = toClone.isUserManagedOrder();
		if (toClone.getIconUrl() == null) {
			iconUrl = null;
		} else {
			iconUrl = toClone.getIconUrl();
		}
		color = toClone.getColor();
		surveyId = toClone.getSurveyId();
		sortLogic = toClone.getSortLogic();
		depends = toClone.getDepends();
		tabEnabled = toClone.isTabEnabled();
	}
}
