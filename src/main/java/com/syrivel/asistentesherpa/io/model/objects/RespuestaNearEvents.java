/*
 * Wraps a list of nearby events and a set of integer topic ids, which starts empty and is changed
 * in place through its getter.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.events.modelo.SherpaEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simpleframework.xml.Transient;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaNearEvents {

    private List<SherpaEvent> events;

    @Transient
    private Set<Integer> topicSet = new HashSet<>();

    /**
     * @return the events
     */
    public List<SherpaEvent> getEventos() {
        return events;
    }

    /**
     * @return the topicSet
     */
    public Set<Integer> getTopicSet() {
        return topicSet;
    }

    /**
     * @param events
     *            the events to set
     */
    public void setEventos(final List<SherpaEvent> events) {
        this.events = events;
    }
}
