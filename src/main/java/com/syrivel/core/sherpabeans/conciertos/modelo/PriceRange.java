/*
 * Field-less type used as a concert's default price range.
 */
package com.syrivel.core.sherpabeans.conciertos.modelo;

public class PriceRange {
}
