package com.syrivel.core.sherpabeans.deportes;

import com.syrivel.core.sherpabeans.deportes.modelo.Clasificacion;
import com.syrivel.core.sherpabeans.deportes.modelo.CompeticionSherpa;
import com.syrivel.core.sherpabeans.deportes.modelo.Deportes;
import com.syrivel.core.sherpabeans.deportes.modelo.InfoGPF1;
import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;
import com.syrivel.core.sherpabeans.deportes.modelo.RankingMotor;
import com.syrivel.core.sherpabeans.deportes.modelo.ResultadosPartidos;
import com.syrivel.core.sherpabeans.deportes.modelo.Ronda;
import com.syrivel.core.util.error.ExcepcionFuncional;

import java.util.Date;
import java.util.List;

/**
 * Lookups of sports data, each keyed by Deportes. Competition ids are a String in some methods and
 * an int in others, so callers must convert to match. Methods that declare ExcepcionFuncional
 * report functional errors that way.
 */
public interface IDeportes {

	Clasificacion getClasificacionCompeticion(Deportes deporte, String competicion) throws ExcepcionFuncional;

	List<RankingMotor> getClasificacionMundialEquiposF1(Deportes deporte, int idTemporada);

	List<RankingMotor> getClasificacionMundialPilotosF1(Deportes deporte, int idTemporada);

	int getIDRondaActual(Deportes deporte, String idCompeticion) throws ExcepcionFuncional;

	int getIDTemporada(Deportes deporte, int idTemporada) throws ExcepcionFuncional;

	int getIDTemporadaActual(Deportes deporte, int competicion) throws ExcepcionFuncional;

	InfoGPF1 getInfoGPF1(Deportes deporte, int idGranPremio);

	InfoGPF1 getInfoGPF1Actual(Deportes deporte, int idUltimoGranPremio);

	InfoGPF1 getInfoGPF1Siguiente(Deportes deporte);

	InfoGPF1 getInfoGPF1Ultimo(Deportes deporte);

	/**
	 * This overload works over a date range. The other one works by competition id, with the
	 * arguments in the opposite order.
	 */
	ResultadosPartidos getPartidosLiveDeporte(final Deportes deporte, Date fechaDesde, Date fechaHasta) throws ExcepcionFuncional;

	ResultadosPartidos getPartidosLiveDeporte(final String idCompeticion, final Deportes deporte) throws ExcepcionFuncional;

	ResultadosPartidos getPartidosPorEquipo(Deportes deporte, int idEquipo, final Date fechaDesde, final Date fechaHasta) throws ExcepcionFuncional;

	PartidoSherpa getPartidosPorIDPartido(Deportes deporte, int idPartido);

	PartidoSherpa getPartidosPorIDPartidoLIVE(Deportes deporte, int idPartido);

	ResultadosPartidos getPartidosPorRonda(Deportes deporte, String idRonda3) throws ExcepcionFuncional;

	ResultadosPartidos getPartidosPorRonda(Deportes deporte, final String idCompeticion, final Date fechaDesde, final Date fechaHasta) throws ExcepcionFuncional;

	Clasificacion getRankingsNCAA(Deportes deporte, String idCompeticion) throws ExcepcionFuncional;

	List<Ronda> getRondasCompeticion(Deportes deporte, String idCompeticion) throws ExcepcionFuncional;

	List<CompeticionSherpa> getTemporadasCompeticionMotor(Deportes deporte);

}
