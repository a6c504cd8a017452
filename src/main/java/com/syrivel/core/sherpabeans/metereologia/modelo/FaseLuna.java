package com.syrivel.core.sherpabeans.metereologia.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One moon phase of a forecast ("fasesLuna"); carried along, nothing reads its contents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaseLuna {
}
