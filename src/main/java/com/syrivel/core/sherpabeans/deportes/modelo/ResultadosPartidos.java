/*
 * Holds the matches of a competition in two places: a flat list of matches and a list of
 * Eliminatoria, each with its own matches. Both lists start as empty ArrayLists, but the setters
 * can replace them with null. hayPartidos, reduceToRange and simplify check for null, while
 * removeMatchById and getAllMatchesCopy do not. The flattened copy is what the
 * HighlightSearchEventResultCollection interface exposes.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchEventResultCollection;

import app.date.util.CalendarUtils;
import text.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ResultadosPartidos implements Serializable,HighlightSearchEventResultCollection<Integer>
{
	private static final long serialVersionUID = 5637507547079007966L;
	
	private List<Eliminatoria> eliminatorias;
	private List<PartidoSherpa> partidos;

	public ResultadosPartidos()
	{
		eliminatorias = new ArrayList<>(10);
		partidos = new ArrayList<>(10);
	}

	public List<Eliminatoria> getEliminatorias() {
		return eliminatorias;
	}

	public List<PartidoSherpa> getPartidos() {
		return partidos;
	}

	public boolean hayPartidos() //comprobar que al menos hay un partido disponible
	{
		// True when partidos has a match or any eliminatoria has one.
		if(!CollectionUtils.isEmpty(partidos))
			return true;
		if(eliminatorias!=null)
		{
			for(Eliminatoria eliminatoria : eliminatorias)
			{
				if(!CollectionUtils.isEmpty(eliminatoria.getPartidos()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Keeps only the matches whose UTC date lies within dateRange days before or after now, ends
	 * included; with dateRange 3 the window runs from now minus 3 days to now plus 3 days. If
	 * dateRange is negative the window inverts and every match is removed.
	 */
	public void reduceToRange(int dateRange) {
		List<PartidoSherpa> partidosPasados = new ArrayList<>();
		Date dateRangePast = CalendarUtils.addDaysToDate(new Date(),-dateRange);
		Date dateRangeFuture = CalendarUtils.addDaysToDate(new Date(),dateRange);
		if(partidos!=null)
		{
			for(PartidoSherpa partido:partidos)
			{
				// Matches to drop are collected first and removed in a second loop, because
				// removing from partidos inside this for-each would throw
				// ConcurrentModificationException.
				if(partido.getDateUTC().before(dateRangePast) || partido.getDateUTC().after(dateRangeFuture))
					partidosPasados.add(partido);
			}
			for(PartidoSherpa partidoToDelete:partidosPasados)
				partidos.remove(partidoToDelete);
		}
		if(eliminatorias!=null)
		{
			for(Eliminatoria eliminatoria : eliminatorias)
			{
				// Each Eliminatoria applies the same range to its own matches.
				eliminatoria.reduceToRange(dateRange);
			}
		}
	}

	/**
	 * Searches the flat list first and looks in the eliminatorias only when no match was removed
	 * there; the search stops at the first removal, so one call removes at most one match even if
	 * an id repeats. A null partidos or eliminatorias list throws NullPointerException.
	 */
	public void removeMatchById(int id)
	{
		if(!removeMatchById(partidos,id))
		{
			for(Eliminatoria eliminatoria:eliminatorias)
			{
				if(removeMatchById(eliminatoria.getPartidos(),id))
					break;
			}
		}
	}
	/**
	 * Removes through the iterator so the list can shrink while it is scanned; returns true after
	 * the first match whose id is equal, and false if none is found.
	 */
	private boolean removeMatchById(List<PartidoSherpa> partidos, int id)
	{
		Iterator<PartidoSherpa> iterator = partidos.iterator();
		while(iterator.hasNext())
		{
			if(iterator.next().getIdPartido() == id)
			{
				iterator.remove();
				return true;
			}
		}
		return false;
	}

	public void setEliminatorias(List<Eliminatoria> eliminatorias) {
		this.eliminatorias = eliminatorias;
	}

	public void setPartidos(List<PartidoSherpa> partidos) {
		this.partidos = partidos;
	}

	/**
	 * Passes simplify on to every match and every Eliminatoria; null lists are skipped.
	 */
	public void simplify() {
		if(partidos!=null)
		{
			for(PartidoSherpa partido:partidos)
				partido.simplify();
		}
		if(eliminatorias!=null)
		{
			for(Eliminatoria eliminatoria:eliminatorias)
				eliminatoria.simplify();
		}
	}

	@Override
	@JsonIgnore
	public List<PartidoSherpa> getAllMatchesCopy() {
		List<PartidoSherpa> resultado = new ArrayList<>();
		resultado.addAll(partidos);
		for(Eliminatoria eliminatoria : eliminatorias)
			resultado.addAll(eliminatoria.getPartidos());
		return resultado;
	}
}
