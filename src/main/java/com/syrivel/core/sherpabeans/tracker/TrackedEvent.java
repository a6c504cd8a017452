/*
 * Carries one tracking event: what happened (event, action, target, subtarget, payload), who and
 * where (user, device, token, language, country, coordinates), and the app context (application,
 * version, distribution, module, scope, type, class, funnel, mode). Jackson can fill it from JSON
 * through its setters and serialize it through its getters. The class holds no logic, so any
 * checks on these values happen wherever it is built or read.
 */
package com.syrivel.core.sherpabeans.tracker;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.JsonBean;

/**
 * Unknown JSON properties are ignored on deserialization, so a payload that carries extra fields
 * still binds.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TrackedEvent extends JsonBean {

	private String action;
	private String event;
	private String funnelId;
	/**
	 * The id fields and mode are primitive ints, so a field missing from the JSON reads as 0 and
	 * cannot be told apart from an explicit 0.
	 */
	private int idApplication;
	private int idClass;
	private String lang;
	private int mode;
	/**
	 * Free-form text.
	 */
	private String payload;
	private String target;
	private String subtarget;
	private String token;
	private int idUsuario;
	private String version;
	/**
	 * Primitive long, so a missing timestamp reads as 0.
	 */
	private long eventTimestamp;
	/**
	 * The device id is a String, unlike the other numeric ids.
	 */
	private String idDevice;

	private int idDistribution;

	private String countryISO;
	/**
	 * Primitive doubles, so missing coordinates read as 0.0, a valid latitude and longitude, and
	 * cannot be told apart from a real position there.
	 */
	private double lat;
	private double lon;
	private int idModule;
	private int idScope;
	private int idType;

	public String getAction() {
		return action;
	}

	public String getCountryISO() {
		return countryISO;
	}

	public String getEvent() {
		return event;
	}

	public long getEventTimestamp() {
		return eventTimestamp;
	}

	public String getFunnelId() {
		return funnelId;
	}

	public int getIdApplication() {
		return idApplication;
	}

	public int getIdClass() {
		return idClass;
	}

	public String getIdDevice() {
		return idDevice;
	}

	public int getIdDistribution() {
		return idDistribution;
	}

	public int getIdModule() {
		return idModule;
	}

	public int getIdScope() {
		return idScope;
	}

	public int getIdType() {
		return idType;
	}

	public int getIdUsuario() {
		return idUsuario;
	}

	public String getLang() {
		return lang;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public int getMode() {
		return mode;
	}

	public String getPayload() {
		return payload;
	}

	public String getSubtarget() {
		return subtarget;
	}

	public String getTarget() {
		return target;
	}

	public String getToken() {
		return token;
	}

	public String getVersion() {
		return version;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCountryISO(String countryISO) {
		this.countryISO = countryISO;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setEventTimestamp(long eventTimestamp) {
		this.eventTimestamp = eventTimestamp;
	}

	public void setFunnelId(String funnelId) {
		this.funnelId = funnelId;
	}

	public void setIdApplication(int idApplication) {
		this.idApplication = idApplication;
	}

	public void setIdClass(int idClass) {
		this.idClass = idClass;
	}

	public void setIdDevice(String idDevice) {
		this.idDevice = idDevice;
	}

	public void setIdDistribution(int idDistribution) {
		this.idDistribution = idDistribution;
	}

	public void setIdModule(int idModule) {
		this.idModule = idModule;
	}

	public void setIdScope(int idScope) {
		this.idScope = idScope;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public void setSubtarget(String subtarget) {
		this.subtarget = subtarget;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
