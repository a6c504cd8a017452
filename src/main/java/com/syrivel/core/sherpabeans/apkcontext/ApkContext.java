/*
 * Carries a list of calendar events and a list of entity info entries. The no-arg constructor
 * leaves both lists null. The one-argument constructor sets only the entity list, so calendarList
 * stays null until setCalendarList is called. Lists are stored and returned by reference.
 */
package com.syrivel.core.sherpabeans.apkcontext;

import com.syrivel.core.sherpabeans.calendar.SherpaCalendarEvent;

import java.util.List;

public class ApkContext {

	private List<SherpaCalendarEvent> calendarList;
	private List<EntityInfo> entityInfoList;

	public ApkContext() {
	}

	public List<SherpaCalendarEvent> getCalendarList() {
		return calendarList;
	}

	public List<EntityInfo> getEntityInfoList() {
		return entityInfoList;
	}

	public void setCalendarList(List<SherpaCalendarEvent> calendarList) {
		this.calendarList = calendarList;
	}

	public void setEntityInfoList(List<EntityInfo> entityInfoList) {
		this.entityInfoList = entityInfoList;
	}

	public ApkContext(List<EntityInfo> entityInfoList) {
		super();
		this.entityInfoList = entityInfoList;
	}

}
