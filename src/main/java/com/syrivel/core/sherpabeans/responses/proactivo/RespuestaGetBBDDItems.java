/*
 * Response with a version number, the bbdd, altasUsuario and recommendedOptions lists of ItemJSON,
 * and a notificaciones count. Each field stays 0 or null until its setter runs or Jackson fills
 * it. Unknown JSON properties are ignored on reading.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaGetBBDDItems extends Respuesta {

	
	private int version;
	private List<ItemJSON> bbdd;
	private List<ItemJSON> altasUsuario;
	private int notificaciones;
	private List<ItemJSON> recommendedOptions;
	
	public List<ItemJSON> getAltasUsuario() {
		return altasUsuario;
	}
	public List<ItemJSON> getBbdd() {
		return bbdd;
	}
	public int getNotificaciones() {
		return notificaciones;
	}
	public List<ItemJSON> getRecommendedOptions() {
		return recommendedOptions;
	}
	public int getVersion() {
		return version;
	}
	public void setAltasUsuario(List<ItemJSON> altasUsuario) {
		this.altasUsuario = altasUsuario;
	}
	public void setBbdd(List<ItemJSON> bbdd) {
		this.bbdd = bbdd;
	}
	public void setNotificaciones(int notificaciones) {
		this.notificaciones = notificaciones;
	}
	public void setRecommendedOptions(List<ItemJSON> recommendedOptions) {
		this.recommendedOptions = recommendedOptions;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
}
