/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes;

public class PartialScores 
{
}
