/*
 * Common contract for handlers that act on a list of response strings.
 */
package com.syrivel.asistentesherpa.iu.notifications.responses;

import java.util.List;

public interface ResponseHandler {

    void handleResponse(List<String> responses);
}
