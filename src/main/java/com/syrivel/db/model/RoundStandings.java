/*
 * Holds the standings of a round as a list of team results. setData lets the parent read its
 * fields, then parses the URL-encoded JSON array under "clasificacion". Each entry is wrapped in a
 * SportTeamResult built with this round, and getTeamResult reads the list by index.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.core.sherpabeans.deportes.modelo.ClasificacionEquipo;
import com.syrivel.db.entity.SportRound;
import com.syrivel.db.entity.SportTeamResult;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

import pa.sher.common.util.FileLogger;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class RoundStandings extends SportRound
{

    /**
     * Team Results
     */
    @Transient
    @JsonProperty("listado")
    List<SportTeamResult> teamResults = new LinkedList<SportTeamResult>();

    /**
     * @param at int
     * @return SportTeamResult, or null when out of range
     */
    public SportTeamResult getTeamResult(int at)
    {
        // A null list or an index outside 0 to size - 1 gives null. Example: with four results,
        // index 4 returns null.
        if (null != teamResults)
        {
            if (at >= 0 && at < teamResults.size())
            {
                return teamResults.get(at);
            }
        }
        return null;
    }

    /**
     * @return List<SportTeamResult>
     */
    public List<SportTeamResult> getTeamResults()
    {
        return teamResults;
    }

    /**
     * @param results List<SportTeamResult>
     */
    public void setTeamResults(List<SportTeamResult> results)
    {
        // Stores the given list as is. Null is allowed, since getTeamResult checks for it.
        this.teamResults = results;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setData(KeyValueStore data)
    {
        super.setData(data);

        if (data.has("clasificacion"))
        {
            try
            {
                ObjectMapper om = new LenientObjectMapper();

                List<ClasificacionEquipo> tmp =
                        (List<ClasificacionEquipo>) om.readValue(TextUtil.urlDecode(data.getString("clasificacion")),
                                om.getTypeFactory().constructCollectionType(List.class, ClasificacionEquipo.class));

                // Only a successful, non-null parse replaces the results. A parse error is logged
                // and leaves the earlier list in place.
                if (tmp != null)
                {
                    teamResults = new ArrayList<SportTeamResult>(4);

                    for (ClasificacionEquipo item : tmp)
                    {
                        teamResults.add(new SportTeamResult(this, item));
                    }
                }
            }
            catch (IOException e)
            {
                FileLogger.logErrorWithException("Error getting notification data", e);
            }
        }
    }
}
