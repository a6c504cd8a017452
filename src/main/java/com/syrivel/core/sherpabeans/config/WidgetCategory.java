/*
 * Describes a widget category for display: its ID, icon, titles in several forms, a weight, the
 * serialized IDs of its widgets, whether the user manages it and the current language index. Every
 * field has a plain getter and setter. Nothing here keeps title in step with titleEng, titleEsp or
 * currentLang, so callers must set them together.
 */
package com.syrivel.core.sherpabeans.config;

public class WidgetCategory {

	private long categoryID;
	private String iconUrl;
	/** Título en el idioma cargado. */
	private String title;
	private String titleEng;
	private String titleEsp;
	private String titleKey;
	private int weight;
	/** Identificadores serializados de los widgets incluidos en la categoría. */
	private String widgetsIDs;
	/**
	 * True by default, so a category counts as user managed unless it is set otherwise.
	 */
	private boolean userManaged = true;

	/** Idioma actual que ha seleccionado el usuario. */
	private int currentLang = 0;

	public long getCategoryID() {
		return this.categoryID;
	}

	public int getCurrentLang() {
		return this.currentLang;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public String getTitle() {
		return this.title;
	}

	public String getTitleEng() {
		return this.titleEng;
	}

	public String getTitleEsp() {
		return this.titleEsp;
	}

	public String getTitleKey() {
		return this.titleKey;
	}

	public int getWeight() {
		return this.weight;
	}

	public String getWidgetsIDs() {
		return this.widgetsIDs;
	}

	public boolean isUserManaged() {
		return this.userManaged;
	}

	public void setCategoryID(final long categoryID) {
		this.categoryID = categoryID;
	}

	public void setCurrentLang(final int currentLang) {
		this.currentLang = currentLang;
	}

	public void setIconUrl(final String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setTitleEng(final String titleEng) {
		this.titleEng = titleEng;
	}

	public void setTitleEsp(final String titleEsp) {
		this.titleEsp = titleEsp;
	}

	public void setTitleKey(final String titleKey) {
		this.titleKey = titleKey;
	}

	public void setUserManaged(final boolean userManaged) {
		this.userManaged = userManaged;
	}

	public void setWeight(final int weight) {
		this.weight = weight;
	}

	/**
	 * Stores the serialized string as given; the class neither parses nor checks its format.
	 */
	public void setWidgetsIDs(final String widgetsIDs) {
		this.widgetsIDs = widgetsIDs;
	}
}
