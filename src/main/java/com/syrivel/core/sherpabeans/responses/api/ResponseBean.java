package com.syrivel.core.sherpabeans.responses.api;

/**
 * bean de respuesta
 * 
 */
public abstract class ResponseBean {

  /**
   * devuelve si la respuesta es satisfactoria
   * @return
   */
  public boolean isSuccesfull() {
    // The base response always reports success. A subclass has to override this to report failure.
    return true;
  }
}
