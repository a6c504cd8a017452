/*
 * A content item for a medal table, holding a headline, a subheadline, an icon URL and the
 * per-team rows in the order they are supplied. Unknown JSON properties are ignored during
 * deserialization.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Medallero extends ContentItem {
	private String iconUrl;
	/**
	 * Starts as an empty list, so the getter returns an empty list rather than null until a setter
	 * stores something else. The setter keeps the caller's list itself, not a copy.
	 */
	private List<MedallasPorEquipo> medallasPorEquipos = new ArrayList<>();
	private String subTitular;
	private String titular;

	public Medallero() {
		super();
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public List<MedallasPorEquipo> getMedallasPorEquipos() {
		return medallasPorEquipos;
	}

	public String getSubTitular() {
		return subTitular;
	}

	public String getTitular() {
		return titular;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMedallasPorEquipos(List<MedallasPorEquipo> medallasPorEquipos) {
		this.medallasPorEquipos = medallasPorEquipos;
	}

	public void setSubTitular(String subTitular) {
		this.subTitular = subTitular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}

}
