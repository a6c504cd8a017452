/*
 * Carries one team's football box score on top of BoxScore: scorers, shootout penalties, cards and
 * other events. From the scorer list it derives goal events with a type code, a text line of names
 * and minutes, and the latest goal; from the shootout list it derives the goals scored and an O/X
 * string. simplify empties the base lineup lists first and then these four lists.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import app.date.util.DateParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BoxFutbol extends BoxScore implements Serializable {

	private static final long serialVersionUID = 3533790679962944232L;
	/**
	 * Suffixes written after each minute in getGoleadoresString: plain goal, penalty and own goal.
	 */
	private static final String CODIGO_GOL = "' ";
	private static final String CODIGO_GOL_PENALTY = " (P)";
	private static final String CODIGO_GOL_PROPIA = "' (PP)";
	
	private List<Goleador> goleadores = new ArrayList<Goleador>(1);
	private List<EventoSherpa> tandaPenaltis = new ArrayList<EventoSherpa>(5);
	private List<EventoSherpa> tarjetas = new ArrayList<EventoSherpa>(5);
	private List<EventoSherpa> extra = new ArrayList<EventoSherpa>(5);

	public BoxFutbol() {
	}

	/**
	 * Añade a la cadena de la tanda de penaltis una O por cada penalti marcado
	 * y una X por cada penalti fallado, separadas por $.
	 */
	private String nuevoPenaltyEnLista(EventoSherpa eventoSherpa, String penaltiesString) {

		// Only codes PSG (scored, O) and PSM (missed, X) change the string; any other or null code
		// leaves it as is, and $ goes only between entries, so PSG, PSM, PSG give "O$X$O".
		if("PSG".equals(eventoSherpa.getCodigo())){
			if(TextMatcher.isBlankString(penaltiesString))
				penaltiesString = "O";
			else
				penaltiesString = penaltiesString.concat("$O");
		} else if("PSM".equals(eventoSherpa.getCodigo())){
			if(TextMatcher.isBlankString(penaltiesString))
				penaltiesString = "X";
			else
				penaltiesString = penaltiesString.concat("$X");
		}
		return penaltiesString;
	}

	
	public List<EventoSherpa> getEventosGoleadores(){
		
		// Builds a new list on every call, empty when there are no scorers.
		List<EventoSherpa> goleadoresEventosSherpa = new ArrayList<EventoSherpa>();
		
		if(!CollectionUtils.isEmpty(goleadores)){
			
			for(Goleador goleador : goleadores){
	
				EventoSherpa eventoSherpa = new EventoSherpa();
	
				eventoSherpa.setMinuto(goleador.getMinuto());
				eventoSherpa.setMinutoExtra(goleador.getMinutoExtra());
				eventoSherpa.setNombrePersona(goleador.getNombre());
				// An assist name wins over every other flag and gives GAS with the assistant as
				// second person; otherwise penalty gives PG, own goal gives OG, else G, and
				// penalty is checked before own goal.
				if(!TextMatcher.isBlankString(goleador.getNombreJugadorAsistencia())){
					eventoSherpa.setCodigo("GAS");
					eventoSherpa.setNombrePersona2(goleador.getNombreJugadorAsistencia());
				}
				else
					eventoSherpa.setCodigo(goleador.isDePenalty()?"PG":goleador.isEnPropia()?"OG":"G");
				
				// The last-update text is read with the pattern yyyy-MM-dd HH:mm:ss.
				eventoSherpa.setUltimaActualizacion(DateParser.parseDate(goleador.getLastUpdated(), "yyyy-MM-dd HH:mm:ss"));
				goleadoresEventosSherpa.add(eventoSherpa);
			}
		}
		return goleadoresEventosSherpa;
	}
	public List<EventoSherpa> getExtra() {
		return extra;
	}
	public List<Goleador> getGoleadores() {
		return goleadores;
	}
	public String getGoleadoresString() {
		String separador = CODIGO_GOL;
		String goleadoresString = "";
		for(Goleador goleador : goleadores){
			// The separator is reset per scorer; own goal is checked after penalty, so a scorer
			// with both flags gets the own-goal suffix here.
			separador = CODIGO_GOL;
			if(goleador.isDePenalty())
				separador = CODIGO_GOL_PENALTY;
			if(goleador.isEnPropia())
				separador = CODIGO_GOL_PROPIA;
			// Regular and extra minutes are added: a penalty by N at 45 plus 2 appends "N 47 (P)",
			// and a null name leaves only " 47" and the suffix.
			Integer minutosGol = goleador.getMinuto() + goleador.getMinutoExtra();
			goleadoresString = goleadoresString.concat(goleador.getNombre()==null?"":goleador.getNombre()).concat(" ").concat(minutosGol.toString()).concat(separador);
		}
		return goleadoresString;
	}
	
	/**
	 * Left out of the JSON that Jackson writes, since it is derived from goleadores.
	 */
	@JsonIgnore
	public Goleador getLastGoal(){
		// The maximum starts at 0 with a strict comparison, so goals at total minute 0 are never
		// picked, ties keep the earlier scorer, and null comes back when nothing qualifies; for
		// 30+0, 45+2 and 47+0 the 45+2 goal wins.
		Goleador last = null;
		int minutoMaximo = 0;
		for(Goleador g : goleadores){			
			if(g.getMinuto()+g.getMinutoExtra()>minutoMaximo){
				last = g;
				minutoMaximo = g.getMinuto()+g.getMinutoExtra();
			}
		}
		return last;
	}
	public int getPenaltiesMarcados() {
		
		// Counts only code PSG, and each event here needs a non-null code because equals is called
		// on it.
		if(CollectionUtils.isEmpty(tandaPenaltis))
			return 0;
		
		int penaltiesMarcados = 0;
		for(EventoSherpa penalty : tandaPenaltis){
			if(penalty.getCodigo().equals("PSG"))
				penaltiesMarcados++;
		}
		return penaltiesMarcados;
	}

	public String getPenaltiesString() {
		
		String penaltiesString = "";
		// Folds the shootout events in list order through nuevoPenaltyEnLista; an empty list gives
		// "".
		for(EventoSherpa penaltiEventoSherpa : tandaPenaltis){
			penaltiesString = nuevoPenaltyEnLista(penaltiEventoSherpa, penaltiesString);
		}
		return penaltiesString;
	}

	public List<EventoSherpa> getTandaPenaltis() {
		return tandaPenaltis;
	}

	public List<EventoSherpa> getTarjetas() {
		return tarjetas;
	}

	public void setExtra(List<EventoSherpa> extra) {
		this.extra = extra;
	}

	public void setGoleadores(List<Goleador> goleadores) {
		this.goleadores = goleadores;
	}

	public void setTandaPenaltis(List<EventoSherpa> tandaPenaltis) {
		this.tandaPenaltis = tandaPenaltis;
	}

	public void setTarjetas(List<EventoSherpa> tarjetas) {
		this.tarjetas = tarjetas;
	}

	@Override
	public void simplify() {
		
		// Base lists are cleared first, then these; null checks cover lists set to null, and
		// clearing in place also empties any list a caller still holds.
		super.simplify();
		
		if(this.goleadores!=null)
			this.goleadores.clear();
		if(this.tandaPenaltis!=null)
			this.tandaPenaltis.clear();
		if(this.tarjetas!=null)
			this.tarjetas.clear();
		if(this.extra!=null)
			this.extra.clear();
	}

}
