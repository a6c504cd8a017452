package com.syrivel.asistentesherpa.io.model.objects;

/**
 * Plain bean with no serialization annotations, so its property names come from the getters and
 * setters.
 */
public class NotificarProactivo {

    private String action;

    private boolean activo;

    private String emailUsuario;

    private String idsMeGustaFacebook;

    private int tipoNotificacion;

    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * @return the emailUsuario
     */
    public String getEmailUsuario() {
        return emailUsuario;
    }

    /**
     * @return the idsMeGustaFacebook
     */
    public String getIdsMeGustaFacebook() {
        return idsMeGustaFacebook;
    }

    /**
     * @return the tipoNotificacion
     */
    public int getTipoNotificacion() {
        return tipoNotificacion;
    }

    /**
     * @return the activo
     */
    public boolean isActivo() {
        return activo;
    }

    /**
     * @param action
     *            the action to set
     */
    public void setAction(final String action) {
        this.action = action;
    }

    /**
     * @param activo
     *            the activo to set
     */
    public void setActivo(final boolean activo) {
        this.activo = activo;
    }

    /**
     * @param emailUsuario
     *            the emailUsuario to set
     */
    public void setEmailUsuario(final String emailUsuario) {
        this.emailUsuario = emailUsuario;
    }

    /**
     * @param idsMeGustaFacebook
     *            the idsMeGustaFacebook to set
     */
    public void setIdsMeGustaFacebook(final String idsMeGustaFacebook) {
        this.idsMeGustaFacebook = idsMeGustaFacebook;
    }

    /**
     * @param tipoNotificacion
     *            the tipoNotificacion to set
     */
    public void setTipoNotificacion(final int tipoNotificacion) {
        this.tipoNotificacion = tipoNotificacion;
    }

    /**
     * Leaves the strings null, activo false and tipoNotificacion 0.
     */
    public NotificarProactivo() {
        super();
    }

    /**
     * idsMeGustaFacebook is not among the parameters and stays null until setIdsMeGustaFacebook is
     * called.
     */
    public NotificarProactivo(final String action, final String emailUsuario, final int tipoNotificacion,
            final boolean activo) {
        super();
        this.action = action;
        this.emailUsuario = emailUsuario;
        this.tipoNotificacion = tipoNotificacion;
        this.activo = activo;
    }
}
