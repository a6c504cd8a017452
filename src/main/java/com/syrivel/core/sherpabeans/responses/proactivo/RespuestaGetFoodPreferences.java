/*
 * Response with a version number, the bbdd and altasUsuario lists of FoodItem, and recommended
 * options held as TasteItemLocale entries. Unknown JSON properties are ignored, and each field is
 * 0 or null until it is set.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.tastes.TasteItemLocale;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaGetFoodPreferences extends Respuesta{

	private int version;
	private List<FoodItem> bbdd;
	private List<FoodItem> altasUsuario;
	private List<TasteItemLocale> recommendedOptions;
	
	public List<FoodItem> getAltasUsuario() {
		return altasUsuario;
	}
	public List<FoodItem> getBbdd() {
		return bbdd;
	}
	public List<TasteItemLocale> getRecommendedOptions() {
	  return recommendedOptions;
	}
	public int getVersion() {
		return version;
	}
	public void setAltasUsuario(List<FoodItem> altasUsuario) {
		this.altasUsuario = altasUsuario;
	}
	public void setBbdd(List<FoodItem> bbdd) {
		this.bbdd = bbdd;
	}
	public void setRecommendedOptions(List<TasteItemLocale> recommendedOptions) {
	  this.recommendedOptions = recommendedOptions;
	}
	public void setVersion(int version) {
		this.version = version;
	}

}
