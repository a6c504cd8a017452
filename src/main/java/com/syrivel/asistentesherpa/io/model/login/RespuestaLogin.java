package com.syrivel.asistentesherpa.io.model.login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pa.sher.common.network.model.RespuestaFrontal;

/**
 * Login reply. Unknown JSON keys are dropped instead of failing the whole response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaLogin extends RespuestaFrontal {

	@JsonProperty("personalInfo")
	private PersonalInfo personalInfo;

	/**
	 * Stays null when the reply has no "token" key, so callers must check before using it.
	 */
	@JsonProperty("token")
	private String token;

	/**
	 * @return the personalInfo
	 */
	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * @param personalInfo
	 *            the personalInfo to set
	 */
	public void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}
}
