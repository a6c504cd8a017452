package com.syrivel.asistentesherpa.thirdparty.speak;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Query-string helper for ISpeechClient.
 */
final class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * Each parameter becomes "&key=value", URL-encoded as UTF-8, so the result can follow an
	 * existing query string; no parameters give "".
	 */
	static String toQueryString(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				query.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
		}
		return query.toString();
	}
}
