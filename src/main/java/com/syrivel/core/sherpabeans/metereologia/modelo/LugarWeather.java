package com.syrivel.core.sherpabeans.metereologia.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One place of a forecast ("listadoLugares"); carried along, nothing reads its contents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LugarWeather {
}
