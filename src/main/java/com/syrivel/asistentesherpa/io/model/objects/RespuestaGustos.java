package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;
import pa.sher.common.network.model.TasteItem;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RespuestaGustos {
	
	/**
	 * Both "altasUsuario" and the "tastes" setter write to tastes. If a payload has both,
	 * whichever Jackson reads last wins.
	 */
	@JsonProperty("error")
	private ErrorJson error;
	
	@JsonProperty("altasUsuario")
	private List<TasteItem> tastes;
	
	/**
	 * A primitive int, so it is 0 when the field is absent.
	 */
	@JsonProperty("notificaciones")
	private int notificaciones;
	
	@JsonProperty("recommendedOptions")
	private List<TasteItem> recomendations;

	/**
	 * @return the error
	 */
	public ErrorJson getError() {
		return error;
	}

	/**
	 * @param error the error to set
	 */
	public void setError(ErrorJson error) {
		this.error = error;
	}

	/**
	 * @return the tastes
	 */
	public List<TasteItem> getTastes() {
		return tastes;
	}

	/**
	 * @param tastes the tastes to set
	 */
	public void setTastes(List<TasteItem> tastes) {
		this.tastes = tastes;
	}
	/**
	 * Alias so responses that use the "tastes" key fill the same list as "altasUsuario".
	 */
	@JsonProperty("tastes")
	public void setTastes2(List<TasteItem> tastes) {
		this.tastes =  tastes;
	}
	

	/**
	 * @return the notificaciones
	 */
	public int getNotificaciones() {
		return notificaciones;
	}

	/**
	 * @param notificaciones the notificaciones to set
	 */
	public void setNotificaciones(int notificaciones) {
		this.notificaciones = notificaciones;
	}

	/**
	 * @return the recomendations
	 */
	public List<TasteItem> getRecomendations() {
		return recomendations;
	}

	/**
	 * @param recomendations the recomendations to set
	 */
	public void setRecomendations(List<TasteItem> recomendations) {
		this.recomendations = recomendations;
	}

}
