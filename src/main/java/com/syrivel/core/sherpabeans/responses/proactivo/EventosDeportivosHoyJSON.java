/*
 * Response that gathers PartidoJSON, Clasificacion and Medallero lists with a notificaciones
 * count. addPartido keeps partidos free of repeats by rebuilding the list through a HashSet on
 * every call. getOperableItemsResponse exposes the clasificaciones and then the partidos as one
 * OperableItem list, leaving medalleros out.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.deportes.modelo.Clasificacion;
import com.syrivel.core.sherpabeans.deportes.modelo.Medallero;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.PartidoJSON;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventosDeportivosHoyJSON extends OperableResponse {

	private int notificaciones;
	private List<PartidoJSON> partidos = new ArrayList<PartidoJSON>();
	private List<Clasificacion> clasificaciones = new ArrayList<Clasificacion>();
	private List<Medallero> medalleros = new ArrayList<Medallero>();
	
	public void addMedallero(Medallero medallero){
		this.medalleros.add(medallero);
	}
	
	public void addPartido(PartidoJSON partido){
		// An entry equal to one already present, as judged by PartidoJSON's equals and hashCode,
		// collapses to one entry. Order is not kept, and a list given earlier to setPartidos is
		// replaced by a new ArrayList rather than changed.
		this.partidos.add(partido);
		// elimina partidos repetidos
		HashSet<PartidoJSON> hashSet = new HashSet<PartidoJSON>(partidos);
		partidos = new ArrayList<PartidoJSON>(hashSet);
	}
	
	public List<Clasificacion> getClasificaciones() {
		return clasificaciones;
	}
	public List<Medallero> getMedalleros() {
		return medalleros;
	}
	public int getNotificaciones() {
		return notificaciones;
	}
	@Override
	public List<OperableItem> getOperableItemsResponse() {
		// A new list is built on each call, with clasificaciones first and partidos after them. A
		// null list from a setter would make addAll throw NullPointerException.
		List<OperableItem> listaItems = new ArrayList<OperableItem>();
		listaItems.addAll(clasificaciones);
		listaItems.addAll(partidos);
		return listaItems;
	}
	public List<PartidoJSON> getPartidos() {
		return partidos;
	}
	public void setClasificaciones(List<Clasificacion> clasificaciones) {
		this.clasificaciones = clasificaciones;
	}

	public void setMedalleros(List<Medallero> medalleros) {
		this.medalleros = medalleros;
	}

	public void setNotificaciones(int notificaciones) {
		this.notificaciones = notificaciones;
	}
	
	public void setPartidos(List<PartidoJSON> partidos) {
		// The list is kept by reference until the next addPartido, which swaps it for a
		// deduplicated copy.
		this.partidos = partidos;
	}
}
