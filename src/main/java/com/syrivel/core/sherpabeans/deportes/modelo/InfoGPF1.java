/*
 * Summarises one Grand Prix: championship number, name, numeric race id and an ordered list of
 * sessions. Equality and hashCode depend only on raceId. Sorting compares the start date of each
 * item's first session, and getSessionByName finds a session by its lowercased name.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.ContentItem;

import text.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfoGPF1 extends ContentItem implements Comparable<InfoGPF1>{
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		InfoGPF1 other = (InfoGPF1) obj;
		// The ints are compared by value, so two items with the same raceId are equal even when
		// their names or sessions differ.
		if (raceId != other.raceId) {
			return false;
		}
		return true;
	}

	public int getChampionship() {
		return championship;
	}

	public String getNombreGP() {
		return nombreGP;
	}

	public int getRaceId() {
		return raceId;
	}

	public List<Session> getSesiones() {
		return sesiones;
	}

	private int championship;
	private String nombreGP;
	private int raceId;
	/**
	 * Starts as an empty list with capacity 7. setSesiones may replace it with null, and
	 * getSessionByName checks for that case.
	 */
	private List<Session> sesiones = new ArrayList<>(7);

	public InfoGPF1() {
	}

	/**
	 * Each session name is lowercased before the lookup, so entries in names must be lowercase. A
	 * session named "Race" matches a list containing "race" but not one containing "Race". The
	 * first matching session in list order wins. The result is null when nothing matches or when
	 * the session list is null. Neither names nor any session name may be null.
	 */
	public Session getSessionByName(List<String> names) {
		Session sesionSeleccionada = null;
		if(this.sesiones!= null){
			Iterator<Session> itSesiones = sesiones.iterator();
			
			while (itSesiones.hasNext() && sesionSeleccionada == null ){
				Session sesion = itSesiones.next();
				
				//Buscamos el nombre de la sesión en cada uno de los valores de la lista.
				if(names.contains(sesion.getName().toLowerCase())){
					sesionSeleccionada = sesion;
				}
			}
		}
		return sesionSeleccionada;
	}
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on raceId, which keeps it consistent with equals. For example,
		// raceId 5 gives 31 * 1 + 5 = 36.
		result = prime * result + raceId;
		return result;
	}

	public void setChampionship(int championship) {
		this.championship = championship;
	}

	public void setNombreGP(String nombreGP) {
		this.nombreGP = nombreGP;
	}

	public void setRaceId(int raceId) {
		this.raceId = raceId;
	}

	public void setSesiones(List<Session> sesiones) {
		this.sesiones = sesiones;
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(InfoGPF1 o) {
		// Only the first session of each list is used, so the list order decides what "start"
		// means. When either list is reported empty, the method returns 0.
		if (!CollectionUtils.isEmpty(this.sesiones) && !CollectionUtils.isEmpty(o.getSesiones())) {
			return this.sesiones.get(0).getStartDate().compareTo(o.getSesiones().get(0).getStartDate());
		} else {
			return 0;
		}
	}



}
