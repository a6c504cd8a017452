/*
 * Holds a numeric code and a description and renders them as JSON text, with toString falling back
 * to the exception's full message when rendering fails. The no-argument constructor starts at code
 * 0 and "OK", and the two-argument constructor takes both values as given.
 */
package com.syrivel.core.sherpabeans.responses.frontal;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.syrivel.core.util.error.ExcepcionGeneral;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Bean que contiene información sobre cualquier eventuales salidas de errores
 */
public class ErrorRespuesta implements Cloneable{

	private int cod;
	/**
	 * Both constructors overwrite this initial value, so the empty string is never what a new
	 * instance holds.
	 */
	private String desc = "";
	
	public ErrorRespuesta(){
		this.cod = 0;
		this.desc = "OK";
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy made by super.clone already holds both fields; the setters then write the same
		// values again, and the copy shares the same desc String.
		ErrorRespuesta error = (ErrorRespuesta) super.clone();
		
		error.setCod(this.cod);
		error.setDesc(this.desc);
		
		return error;
	}

	public int getCod() {
		return cod;
	}

	public String getDesc() {
		return desc;
	}

	public void setCod(int cod) {
		this.cod = cod;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public String toJSON() throws ExcepcionGeneral {
		
		// A new writer and mapper are built on each call, so calls share no state.
		StringWriter writer = new StringWriter();
		LenientObjectMapper mapper = new LenientObjectMapper();
		
		try {
			mapper.writeValue(writer, this);
			
			return writer.toString(); 
		} catch (JsonGenerationException e) {
			throw new ExcepcionGeneral("Excepcion generando json", e);
		} catch (JsonMappingException e) {
			throw new ExcepcionGeneral("Excepcion mapeando json", e);
		} catch (IOException e) {
			throw new ExcepcionGeneral("Excepcion io al crear json", e);
		}
	}

	@Override
	public String toString() {
		try {
			return this.toJSON();
		} catch (ExcepcionGeneral e) {
			return e.getFullMessage();
		}
	}
	
	/**
	 * desc is stored as given, including null.
	 */
	public ErrorRespuesta(int cod, String desc) {
		this.cod = cod;
		this.desc = desc;
	}
}
