/*
 * Public-field schedule entry: sport and modality in two languages, start and end as longs, and
 * two teams with their flags.
 */
package com.syrivel.core.sherpabeans.deportes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportScheduleBean {

	public String deporteEng;
	public String deporteEsp;
	public String modalidadEng;
	public String modalidadEsp;
	public long inicio;
	public long fin;
	public String equipo1;
	public String equipo2;
	public String flag1;
	public String flag2;
}
