package pa.sher.common.network.model;

/**
 * {@link EventInfo} contiene los campos mas frecuentes de un evento.
 */
public class EventInfo {
  // Asunto del evento
  private String asunto;

  // Fecha y hora de inicio
  private String fechaHoraInicio;

  // Fecha y hora de fin
  private String fechaHoraFin;

  // Cadena con el nombre del lugar donde tiene lugar el evento
  private String lugar;

  // Invitados al evento
  private String[] invitados;

  /**
   * Starts at -1, set by the constructor.
   */
  private int resumenAceptado;

  /**
   * The four strings start empty, but invitados is left null, so getInvitados can return null.
   */
  public EventInfo() {
    fechaHoraInicio = "";
    fechaHoraFin = "";
    asunto = "";
    lugar = "";
    resumenAceptado = -1;
  }

  public String getAsunto() {
    return asunto;
  }

  public String getFechaHoraFin() {
    return fechaHoraFin;
  }

  public String getFechaHoraInicio() {
    return fechaHoraInicio;
  }

  /**
   * Returns the stored array itself, so changes the caller makes to it show up here.
   */
  public String[] getInvitados() {
    return invitados;
  }

  public String getLugar() {
    return lugar;
  }

  public int getResumenAceptado() {
    return resumenAceptado;
  }

  public void setAsunto(final String asunto) {
    this.asunto = asunto;
  }

  public void setFechaHoraFin(final String fechaHoraFin) {
    this.fechaHoraFin = fechaHoraFin;
  }

  public void setFechaHoraInicio(final String fechaHoraInicio) {
    this.fechaHoraInicio = fechaHoraInicio;
  }

  public void setInvitados(final String[] invitados) {
    this.invitados = invitados;
  }

  public void setLugar(final String lugar) {
    this.lugar = lugar;
  }

  public void setResumenAceptado(final int resumenAceptado) {
    this.resumenAceptado = resumenAceptado;
  }

}
