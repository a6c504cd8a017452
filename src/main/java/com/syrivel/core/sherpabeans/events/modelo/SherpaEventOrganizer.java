package com.syrivel.core.sherpabeans.events.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.JsonBean;

/**
 * Organizer of an event; carried along with the event, nothing reads its contents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaEventOrganizer extends JsonBean {
}
