package com.syrivel.core.sherpabeans.deportes.highlights;

import com.syrivel.core.sherpabeans.deportes.modelo.SportType;

import com.syrivel.core.util.language.Language;

import java.util.Date;

/**
 * Interfaz para representar un evento al cual asociar video-highlights
 *
 * @param <IDClass>
 *            La clase parametrizada que aporta el identificador
 */
public interface HighlightSearchEvent<IDClass> {

    /**
     * Obtiene el estado actual asociado al evento
     *
     * @return
     */
    String getEstadoPartido();

    /**
     * Obtiene el identificador del evento
     *
     * @return
     */
    String getIdEvento();

    /**
     * Obtiene el deporte
     *
     * @return
     */
    SportType getDeporte();

    /**
     * Obtiene el nombre de la liga
     *
     * @return
     */
    String getNombreLiga();

    /**
     * Método para obtener el texto de búsqueda del filtro
     *
     * @return Una cadena con el texto de búsqueda
     */
    String getFilterText(Language locale);

    /**
     * Obtiene la fecha del evento en UTC
     *
     * @return
     */
    Date getDateUTC();

    /**
     * Obtiene el identificador de competición
     *
     * @return
     */
    public IDClass getIdCompeticion();

    /**
     * Obtiene si es posible notificar videos asociados al evento
     *
     * @return
     */
    boolean validToNotifyVideos();
}
