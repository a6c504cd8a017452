package com.syrivel.core.sherpabeans;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Base for beans that can turn themselves into JSON with Jackson.
 */
public class JsonModel {

	/**
	 * Metodo para serializar.
	 *
	 * @return el JSON, o cadena vacia si falla la serializacion
	 */
	 public String toJSON() {
	        // A new writer and a new mapper are made on every call, so nothing is shared between
	        // calls or threads.
	        StringWriter writer = new StringWriter();
	        // This stays empty unless writeValue finishes, so callers get "" rather than a partial
	        // JSON text.
	        String result = "";
	        try {
	            new LenientObjectMapper().writeValue(writer, this);
	            result = writer.toString();
	        } catch (IOException ex) {
	        }
	        return result;
	    }

	/**
	 * Metodo para serializar.
	 *
	 * @return el JSON formateado, o cadena vacia si falla la serializacion
	 */
	public String toJSONPretty() {
		StringWriter writer = new StringWriter();
		String result = "";
		try {
			// Same as toJSON, but the output is indented by the default pretty printer.
			new LenientObjectMapper().writer()
					.withDefaultPrettyPrinter()
					.writeValue(writer, this);
			result = writer.toString();
		} catch (IOException ex) {
		}
		return result;
	}

}
