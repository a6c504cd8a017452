package com.syrivel.core.sherpabeans.establecimientos.modelo;

/**
 * The Class Hours2.
 */
public class Hours2 {
}
