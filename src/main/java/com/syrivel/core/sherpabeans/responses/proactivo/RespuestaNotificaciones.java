/*
 * Collects NotificacionJSON entries, added one at a time through addNotificacion or replaced as a
 * whole through the setter.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaNotificaciones extends Respuesta {

    private List<NotificacionJSON> notificaciones;

    public RespuestaNotificaciones() {
        // Preallocates room for 100 entries; this sets capacity only, so the list still starts
        // empty.
        notificaciones = new ArrayList<>(100);
    }

    public void addNotificacion(NotificacionJSON jSon) {
        // Recreates the list when the setter has stored null, so adding after
        // setNotificaciones(null) still works.
        if (notificaciones == null) {
            notificaciones = new ArrayList<>();
        }
        notificaciones.add(jSon);
    }

    /**
     * @return the notificaciones
     */
    public List<NotificacionJSON> getNotificaciones() {
        return notificaciones;
    }

    /**
     * @param notificaciones the notificaciones to set
     */
    public void setNotificaciones(List<NotificacionJSON> notificaciones) {
        this.notificaciones = notificaciones;
    }

}
