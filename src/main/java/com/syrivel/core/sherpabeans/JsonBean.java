package com.syrivel.core.sherpabeans;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.io.StringWriter;

public class JsonBean {

	/**
	 * Generates a json expression
	 * 
	 * @return Json representation for the class
	 */
	public String toJSON() {
		// A failed write returns "" instead of throwing, so callers must treat an empty result as
		// failure.
		String json = "";
		StringWriter sw = new StringWriter();
		try {
			new LenientObjectMapper().writeValue(sw, this);
			json = sw.toString();
		} catch (IOException ioe) {
			json = "";
		}

		return json;
	}

	/**
	 * Generates a json expression in pretty format
	 * 
	 * @return Json representation for the class
	 */
	public String toJSONPretty() {
		// Same as toJSON but with indented output. Failure also returns "".
		String json = "";
		StringWriter sw = new StringWriter();
		try {

			new LenientObjectMapper().writer().withDefaultPrettyPrinter()
					.writeValue(sw, this);
			json = sw.toString();
		} catch (IOException ioe) {
			json = "";
		}

		return json;
	}

}
