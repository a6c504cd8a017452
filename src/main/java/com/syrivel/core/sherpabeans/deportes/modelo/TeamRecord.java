/*
 * Declares an empty class with no fields or methods.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class TeamRecord {

}
