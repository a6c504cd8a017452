/*
 * Declares the sports data lookups: standings and rankings, season and round IDs, Formula 1 grand
 * prix info, and matches by date range, team, round, competition or match ID. Only signatures
 * appear here, and an implementation supplies the behavior.
 */
package com.syrivel.core.sherpabeans.deportes;

import com.syrivel.core.sherpabeans.deportes.modelo.Clasificacion;
import com.syrivel.core.sherpabeans.deportes.modelo.CompeticionSherpa;
import com.syrivel.core.sherpabeans.deportes.modelo.SportType;
import com.syrivel.core.sherpabeans.deportes.modelo.InfoGPF1;
import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;
import com.syrivel.core.sherpabeans.deportes.modelo.RankingMotor;
import com.syrivel.core.sherpabeans.deportes.modelo.ResultadosPartidos;
import com.syrivel.core.sherpabeans.deportes.modelo.Ronda;
import com.syrivel.core.util.error.ExcepcionFuncional;

import java.util.Date;
import java.util.List;

/**
 * Lookups of sports data, each keyed by SportType. Competition ids are a String in some methods and
 * an int in others, so callers must convert to match. Methods that declare ExcepcionFuncional
 * report functional errors that way.
 */
public interface IDeportes {

	Clasificacion getClasificacionCompeticion(SportType deporte, String competicion) throws ExcepcionFuncional;

	/**
	 * Unlike the competition standings lookup, neither Formula 1 ranking method declares
	 * ExcepcionFuncional.
	 */
	List<RankingMotor> getClasificacionMundialEquiposF1(SportType deporte, int idTemporada);

	List<RankingMotor> getClasificacionMundialPilotosF1(SportType deporte, int idTemporada);

	/**
	 * Takes the competition as a String but returns the round ID as an int.
	 */
	int getIDRondaActual(SportType deporte, String idCompeticion) throws ExcepcionFuncional;

	int getIDTemporada(SportType deporte, int idTemporada) throws ExcepcionFuncional;

	/**
	 * Here the competition is an int, while getIDRondaActual takes it as a String.
	 */
	int getIDTemporadaActual(SportType deporte, int competicion) throws ExcepcionFuncional;

	InfoGPF1 getInfoGPF1(SportType deporte, int idGranPremio);

	InfoGPF1 getInfoGPF1Actual(SportType deporte, int idUltimoGranPremio);

	/**
	 * Takes no grand prix ID, so the implementation chooses which grand prix counts as next.
	 */
	InfoGPF1 getInfoGPF1Siguiente(SportType deporte);

	InfoGPF1 getInfoGPF1Ultimo(SportType deporte);

	/**
	 * Overloaded: this form covers the whole sport over a date range, and the next one covers a
	 * single competition.
	 */
	ResultadosPartidos getPartidosLiveDeporte(final SportType deporte, Date fechaDesde, Date fechaHasta) throws ExcepcionFuncional;

	ResultadosPartidos getPartidosLiveDeporte(final String idCompeticion, final SportType deporte) throws ExcepcionFuncional;

	ResultadosPartidos getPartidosPorEquipo(SportType deporte, int idEquipo, final Date fechaDesde, final Date fechaHasta) throws ExcepcionFuncional;

	/**
	 * Shares its signature with getPartidosPorIDPartidoLIVE; the two differ only by name, and
	 * neither declares ExcepcionFuncional.
	 */
	PartidoSherpa getPartidosPorIDPartido(SportType deporte, int idPartido);

	PartidoSherpa getPartidosPorIDPartidoLIVE(SportType deporte, int idPartido);

	ResultadosPartidos getPartidosPorRonda(SportType deporte, String idRonda) throws ExcepcionFuncional;

	/**
	 * This overload narrows a competition's matches to a date range instead of taking a round ID.
	 */
	ResultadosPartidos getPartidosPorRonda(SportType deporte, final String idCompeticion, final Date fechaDesde, final Date fechaHasta) throws ExcepcionFuncional;

	Clasificacion getRankingsNCAA(SportType deporte, String idCompeticion) throws ExcepcionFuncional;

	List<Ronda> getRondasCompeticion(SportType deporte, String idCompeticion) throws ExcepcionFuncional;

	List<CompeticionSherpa> getTemporadasCompeticionMotor(SportType deporte);

}
