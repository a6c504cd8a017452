/*
 * Stores one event line of a SportSchedule in table SportScheduleRow: the sport, the modality, two
 * sides with their shield image addresses, and start and end values. The two-argument constructor
 * copies a parsed SportScheduleBean and records the owning schedule. ActiveAndroid uses the
 * no-argument constructor to build rows when loading them.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.asistentesherpa.io.model.objects.SportScheduleBean;

@Table(name = "SportScheduleRow")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportScheduleRow extends Model {

	@Column(name = "sport")
	private String sport;

	@Column(name = "modalidad")
	private String modalidad;

	@Column(name = "localName")
	private String localName;

	@Column(name = "localShieldUrl")
	private String localShieldUrl;

	@Column(name = "visitorName")
	private String visitorName;

	@Column(name = "visitorShieldUrl")
	private String visitorShieldUrl;

	/**
	 * Copied as-is from the bean's inicio and fin fields; no unit conversion happens here.
	 */
	@Column(name = "start")
	private long start;

	@Column(name = "end")
	private long end;

	/**
	 * Foreign key to the parent schedule that cascades on delete and update. It is kept out of
	 * JSON so that serializing a row does not pull in its parent, which itself lists rows.
	 */
	@JsonIgnore
	@Column(name = "schedule", onDelete = Column.ForeignKeyAction.CASCADE,
			onUpdate = Column.ForeignKeyAction.CASCADE)
	private SportSchedule schedule;

	public SportScheduleRow() {
	}

	public SportScheduleRow(SportSchedule schedule, SportScheduleBean sportScheduleBean) {
		this.schedule = schedule;
		// equipo1 becomes the local side and equipo2 the visitor, and flag1 and flag2 supply their
		// shield addresses.
		this.sport = sportScheduleBean.deporteEsp;
		this.modalidad = sportScheduleBean.modalidadEsp;
		this.localName = sportScheduleBean.equipo1;
		this.visitorName = sportScheduleBean.equipo2;
		this.localShieldUrl = sportScheduleBean.flag1;
		this.visitorShieldUrl = sportScheduleBean.flag2;
		this.start = sportScheduleBean.inicio;
		this.end = sportScheduleBean.fin;
	}

	public void setSchedule(SportSchedule schedule) {
		this.schedule = schedule;
	}

	public SportSchedule getSchedule() {
		return schedule;
	}

	public String getSport() {
		return sport;
	}

	public String getModalidad() {
		return modalidad;
	}

	public String getLocalName() {
		return localName;
	}

	public String getLocalShieldUrl() {
		return localShieldUrl;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public String getVisitorShieldUrl() {
		return visitorShieldUrl;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}
}
