/*
 * Lists sports, each with a numeric code, a default point value, a name, an alias and a flag for
 * whether the sport is scored. Every constant fixes its values once through the constructor, and
 * all five fields are final. An empty string marks a missing name or alias; null is not used.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.util.constants.AppConstants;

public enum SportType {
  BASKETBALL(2, AppConstants.ZERO_DOUBLE_A, "basketball", "basketball", true),
  BASEBALL(4, AppConstants.ZERO_DOUBLE_B, "baseball", "baseball", true),
  SOCCER(3, AppConstants.ZERO_DOUBLE_C, "soccer", "soccer", true),
  /**
   * An empty alias here, as in the later constants, stands for having no alias.
   */
  AMERICAN_FOOTBALL(6, AppConstants.ZERO_DOUBLE_D, "americanfootball", "", true),
  MOTORSPORT(7, 0.0, "formula1", "formula1", false),
  ICE_HOCKEY(1, 0.0, "", "", true),
  BIKING(8, 0.0, "", "", false),
  GOLF(9, 0.0, "golf", "", false),
  TENNIS(10, 0.0, "tenis", "", false),
  RUGBY(11, 0.0, "rugby", "", false),
  ;

  private final int codigoDeporte;
  private final int puntosPorDefecto;
  private final String nombreDeporte;
  private final String aliasDeporte;
  private final boolean conPuntuacion;

  SportType(final int codigoDeporte, final Double puntosPorDefecto, final String nombreDeporte, final String aliasDeporte,
      final boolean conPuntuacion) {
    this.codigoDeporte = codigoDeporte;
    // The default points arrive as a Double and are cut to an int by intValue(), which drops any
    // fraction, so 2.7 would be stored as 2; the constants given 0.0 store 0.
    this.puntosPorDefecto = puntosPorDefecto.intValue();
    this.nombreDeporte = nombreDeporte;
    this.aliasDeporte = aliasDeporte;
    this.conPuntuacion = conPuntuacion;
  }

}
