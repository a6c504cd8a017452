/*
 * Extends ClasificacionEquipo without adding fields or methods, so it holds only what it inherits.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class TeamStandingDetail extends ClasificacionEquipo {

}
