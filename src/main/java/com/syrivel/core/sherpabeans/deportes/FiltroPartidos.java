package com.syrivel.core.sherpabeans.deportes;

import com.syrivel.core.sherpabeans.deportes.modelo.SportType;
import com.syrivel.core.sherpabeans.deportes.modelo.PartidoSherpa;

import text.util.TextMatcher;
import app.date.util.RelativeTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public final class FiltroPartidos {

	private FiltroPartidos() {

	}

	/**
	 * Devuelve true solo si todos los dias, meses y anios coinciden contra el numero pasado
	 *
	 * @param eventCal
	 *            calendario con la fecha que se esta evaluando
	 * @param calendarRef
	 *            calendario de la fecha de referencia
	 * @param sumaDiasACalendarRef
	 *            si se suma un dia al calendario de referencia sera 1, si le restan 2 sera -2, por ejemplo
	 * @return Devuelve true solo si todos los dias, meses y anios coinciden contra el numero pasado
	 * @see java.util.Calendar
	 */
	private static boolean esHoy(final Calendar eventCal, final Calendar calendarRef, final int sumaDiasACalendarRef) {
		// The offset is added to a copy of the reference date, so month and year roll over
		// as needed.
		final Calendar ref = (Calendar) calendarRef.clone();
		ref.add(Calendar.DAY_OF_MONTH, sumaDiasACalendarRef);
		return eventCal.get(Calendar.DAY_OF_MONTH) == ref.get(Calendar.DAY_OF_MONTH)
				&& eventCal.get(Calendar.MONTH) == ref.get(Calendar.MONTH)
				&& eventCal.get(Calendar.YEAR) == ref.get(Calendar.YEAR);
	}

	/**
	 * En diversas competiciones no existe el concepto de jornada y por tanto lo que debemos obtener son los resultados de la competicion mas los resultados que se vayan
	 * jugando en cada momento sin que esten agrupados por jornadas.
	 *
	 * @param idCompeticion
	 *            identificador de la competicion
	 * @param resultados
	 *            todos los partidos que se recuperaron, de todas las jornadas, desde las que ya se jugaron hasta las ultimas programadas
	 * @param deporte
	 *            deporte de la competicion
	 * @return una lista de partidos con los partidos filtrados
	 */
	public static List<PartidoSherpa> filtrarResultadosJornadaActual(final int idCompeticion,
			final List<PartidoSherpa> resultados, final SportType deporte) {

		final List<PartidoSherpa> filtrados = new ArrayList<PartidoSherpa>(10);
		int diasAlejados = 1;

		// Basketball competitions 13 and 43, or baseball competition 1, take the day-based path.
		// All others are grouped by matchday or round.
		boolean esTorneoFederal = idCompeticion == 13 || idCompeticion == 43;
		boolean esCompeticionSiempreEnCurso = deporte == SportType.BASEBALL && (idCompeticion == 1);
		if (deporte == SportType.BASKETBALL && esTorneoFederal
				|| esCompeticionSiempreEnCurso) {

			String stringRondaActualCompeticion = getRondaActualCompeticion(resultados);
			// In these two phases, matches are picked by date rather than by round name. In any
			// other phase, only matches from the current round are kept.
			if (stringRondaActualCompeticion.equalsIgnoreCase("Regular Season")
					|| stringRondaActualCompeticion.equalsIgnoreCase("Pre Season")) {

				Calendar calendar = Calendar.getInstance();
				Calendar calendarHoy = Calendar.getInstance();

				// primero miramos si hay partidos hoy mismo
				for (final PartidoSherpa partido : resultados) {

					calendar.setTime(partido.getDateUTC());

					if (esHoy(calendar, calendarHoy, 0)) {
						filtrados.add(partido);
					}
				}

				boolean encontradoAlgunPartido = false;

				// Tries today first, then one more day ahead on each pass, until some match falls
				// on the tested day or no later match remains.
				while (!encontradoAlgunPartido) {
					// si filtrados es cero buscamos de un dia mas y si sigue siendo cero, de 2, 3, etc, vamos aumentando hasta encontrar alguno.
					if (filtrados.size() == 0) {
						final Calendar diaProbado = (Calendar) calendarHoy.clone();
						diaProbado.add(Calendar.DAY_OF_MONTH, diasAlejados);
						boolean quedanPartidos = false;
						for (final PartidoSherpa partido : resultados) {

							calendar.setTime(partido.getDateUTC());

							if (esHoy(calendar, calendarHoy, diasAlejados)) {
								filtrados.add(partido);
							} else if (calendar.after(diaProbado)) {
								quedanPartidos = true;
							}
						}
						if (filtrados.size() == 0 && !quedanPartidos) {
							break;
						}
						diasAlejados++;
					} else {
						encontradoAlgunPartido = true;
					}
				}
			} else {
				for (final PartidoSherpa partido : resultados) {

					if (partido.getNombreRonda().equals(stringRondaActualCompeticion)) {
						filtrados.add(partido);
					}
				}
			}
		} else {
			String jornadaActual = obtenerJornada(resultados);
			for (final PartidoSherpa partido : resultados) {

				// && binds tighter than ||, so a match is kept if its jornada equals a non-blank
				// jornadaActual, or if its round name equals jornadaActual.
				if (!TextMatcher.isBlankString(jornadaActual) && partido.getJornada().equals(jornadaActual)
						|| partido.getNombreRonda().equals(jornadaActual)) {
					filtrados.add(partido);
				}
			}
		}

		return filtrados;
	}

	/**
	 * @param res
	 *            resultados
	 * @return el nombre de la ronda actual de la competicion
	 */

	private static String getRondaActualCompeticion(final List<PartidoSherpa> res) {
		// Relies on the list being in chronological order. It takes the round of the last played,
		// playing or postponed match before the first match with any other status. It returns ""
		// for an empty list, and the first match's round when that match is not in one of those
		// states (nothing played yet).
		String nombreRondaActualCompeticion = res.isEmpty() ? "" : res.get(0).getNombreRonda();
		for (PartidoSherpa partido : res) {
			if (partido.getEstadoPartido().equalsIgnoreCase("played")
					|| partido.getEstadoPartido().equalsIgnoreCase("playing")
					|| partido.getEstadoPartido().equalsIgnoreCase("postponed")) {
				nombreRondaActualCompeticion = partido.getNombreRonda();
			} else {
				return nombreRondaActualCompeticion;
			}
		}
		return nombreRondaActualCompeticion;
	}

	/**
	 * Dada una lista de PartidoSherpa, recoge cual es la jornada mas reciente(anterior a fecha de hoy) o la mas proxima(superior a fecha de hoy).
	 *
	 * @param resultados
	 *            resultados
	 * @return el nombre de la jornada guardado en {@link PartidoSherpa#getJornada()}, o el de la ronda si no hay jornadas
	 */
	private static String obtenerJornada(final List<PartidoSherpa> resultados) {
		List<PartidoSherpa> partidosRecortados = new ArrayList<PartidoSherpa>(20);
		final Map<String, List<PartidoSherpa>> rondas = new HashMap<String, List<PartidoSherpa>>(5);
		String jornadaActual = "";
		boolean hayJornadas = true;
		String keyValue = "";

		// A match with neither jornada nor round keeps the key of the previous match, so it joins
		// that group.
		for (PartidoSherpa partido : resultados) {
			// primero agrupamos los resultados por jornada; si no tienen jornada, por ronda.

			if (!TextMatcher.isBlankString(partido.getJornada())) {

				keyValue = partido.getJornada();

			} else if (!TextMatcher.isBlankString(partido.getNombreRonda())) {

				// A single match without jornada but with a round switches all selection to the
				// per-match round logic below.
				hayJornadas = false;
				keyValue = partido.getNombreRonda();

			}
			if (rondas.containsKey(keyValue)) {
				List<PartidoSherpa> resultadosPartidos = rondas.get(keyValue);
				if (resultadosPartidos == null) {
					resultadosPartidos = new ArrayList<PartidoSherpa>();
				}
				resultadosPartidos.add(partido);
				rondas.put(keyValue, resultadosPartidos);

			} else {
				List<PartidoSherpa> resultadosPartidos = new ArrayList<PartidoSherpa>();
				resultadosPartidos.add(partido);
				rondas.put(keyValue, resultadosPartidos);

			}
		}

		// dependiendo se si es ronda O jornada, establecemos un metodo de obtencion diferente de la ronda actual
		if (hayJornadas) {
			// Picks the group whose average absolute distance in days from today is lowest. For
			// distances 2 and 4: (-1+2+4)/2 = 2 by integer division. Averages of 365 or more are
			// never picked, and ties keep the group seen first in HashMap order.
			int puntosMin = 365;

			Calendar calendar = Calendar.getInstance();
			for (List<PartidoSherpa> res : rondas.values()) {
				int puntos = -1;

				for (PartidoSherpa r : res) {
					calendar.setTime(r.getDateUTC());
					puntos += Math.abs(RelativeTime.daysBetween(calendar, Calendar.getInstance()));
				}

				if (puntos / res.size() < puntosMin) {
					jornadaActual = res.get(0).getJornada();
					puntosMin = puntos / res.size();
				}

			}

		} else {
			// Picks the round of the single match nearest to today. It must be under 365 days
			// away, and ties keep the first one found.
			long mejorScoreDeltaHoy = 365L;
			Calendar calendar = Calendar.getInstance();

			for (List<PartidoSherpa> resultadosPartidos : rondas.values()) {
				for (PartidoSherpa partidoSherpa : resultadosPartidos) {
					calendar.setTime(partidoSherpa.getDateUTC());
					long score = Math.abs(RelativeTime.daysBetween(Calendar.getInstance(), calendar));
					if (mejorScoreDeltaHoy > score) {
						mejorScoreDeltaHoy = score;
						jornadaActual = partidoSherpa.getNombreRonda();
					}
				}

			}
		}

		return jornadaActual;

	}

}
