/*
 * Base of the XML model classes, giving them Java serialization plus Simple XML reading and
 * writing through a new Persister per call. Failures are logged and turned into null.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import com.syrivel.asistentesherpa.logging.AppLog;

import java.io.Serializable;
import java.io.StringWriter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public abstract class EntidadBaseXML implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Returns null for null or empty input before any parsing is attempted. Callers cast the
	 * result to the class they passed.
	 */
	public static Object fromXML(Class<?> clase, String xml) {
		
		Object o = null;

		if(xml == null) return null;
		if(xml.length() == 0) return null;
    	
		try {
			Serializer serializer = new Persister();
			o = serializer.read(clase, xml);
		
		} catch (Exception e) {
			AppLog.errorWithThrowable("Error en EntidadBaseXML.fromXML", e);
		}
		
		return o;
	}
    
	public String toXML() {

		String xml = null;
		
		StringWriter writer = new StringWriter();										
		Serializer serializer = new Persister();
        
		try {
			serializer.write(this, writer);											
			xml = writer.toString();
			
    	} catch (Exception e) {
			AppLog.errorWithThrowable("Error en EntidadBaseXML.toXML", e);
		}
		
		return xml;
	}
}
