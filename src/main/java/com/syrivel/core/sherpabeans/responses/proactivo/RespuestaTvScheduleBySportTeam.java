/*
 * Response mapping string keys to lists of SherpaTvProgram entries.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.epg.SherpaTvProgram;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaTvScheduleBySportTeam extends Respuesta {

    private Map<String, List<SherpaTvProgram>> programsBySportsTeam;

    public RespuestaTvScheduleBySportTeam() {
        // Starts as an empty HashMap, so iteration order over its keys is not guaranteed; the
        // setter may replace it with any Map, including null.
        programsBySportsTeam = new HashMap<>();
    }

    public Map<String, List<SherpaTvProgram>> getProgramsBySportsTeam() {
        return programsBySportsTeam;
    }

    public void setProgramsBySportsTeam(Map<String, List<SherpaTvProgram>> programsBySportsTeam) {
        this.programsBySportsTeam = programsBySportsTeam;
    }
}
