/*
 * Public-field holder for one sports schedule entry, filled by Jackson, which skips unknown
 * properties, with sport and modality names given in both Spanish and English.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportScheduleBean {
	public long inicio;
	public long fin;
	public String deporteEsp;
	public String deporteEng;
	public String modalidadEsp;
	public String modalidadEng;
	public String flag1;
	public String flag2;
	public String equipo1;
	public String equipo2;
}
