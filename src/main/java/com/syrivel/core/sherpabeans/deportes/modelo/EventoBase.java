/*
 * Holds the most basic data of a sports event (a code, a text, a minute and an extra minute) as a
 * mutable, serializable bean. When Jackson reads it, unknown properties are ignored instead of
 * failing, and the copy constructor lets callers duplicate an event field by field.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 *
 * Clase con la información más básica de un evento.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventoBase implements Serializable {

  private static final long serialVersionUID = -2219377182346757988L;

  /**
   * Both strings start as empty text rather than null, so the getters return an empty string until
   * a setter stores something else.
   */
  private String codigo = "";
  private String text = "";
  private int minuto;
  private int minutoExtra;

  public EventoBase() {
  }

  public EventoBase(final EventoBase event) {
    // Copies each of the four fields from the given event through its getters; passing null throws
    // NullPointerException.
    codigo = event.getCodigo();
    text = event.getText();
    minuto = event.getMinuto();
    minutoExtra = event.getMinutoExtra();
  }

  public String getCodigo() {
    return codigo;
  }

  public void setCodigo(final String codigo) {
    this.codigo = codigo;
  }

  public int getMinuto() {
    return minuto;
  }

  public void setMinuto(final int minuto) {
    this.minuto = minuto;
  }

  public int getMinutoExtra() {
    return minutoExtra;
  }

  public void setMinutoExtra(final int minutoExtra) {
    this.minutoExtra = minutoExtra;
  }

  public String getText() {
    return text;
  }

  public void setText(final String text) {
    this.text = text;
  }

}
