package pa.sher.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Writes parameters as an application/x-www-form-urlencoded body: key=value pairs joined by '&',
 * in the map's order. Entries with a null value are left out.
 */
public final class FormEncoder {

    private FormEncoder() {
    }

    public static String encode(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), charset))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset));
        }
        return body.toString();
    }
}
