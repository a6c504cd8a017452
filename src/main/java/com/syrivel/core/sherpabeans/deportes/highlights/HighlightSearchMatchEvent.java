package com.syrivel.core.sherpabeans.deportes.highlights;

import com.syrivel.core.sherpabeans.deportes.modelo.BoxScore;

/**
 * Interfaz genérica para generar búsqueda de eventos cuyo identificador de competición es de tipo Integer y que representan enfrentamientos entre equipos de un mismo deporte
 *
 */
public interface HighlightSearchMatchEvent extends HighlightSearchEvent<Integer> {

    /**
     * Obtiene el BoxScore correspondiente al equipo que juega de casa
     *
     * @return
     */
    BoxScore getEquipoCasa();

    /**
     * Obtiene el BoxScore correspondiente al equipo que juega de visitante
     *
     * @return
     */
    BoxScore getEquipoVisitante();

    /**
     * Obtiene la cadena de jornada asociada al partido
     *
     * @return
     */
    String getJornada();
}
