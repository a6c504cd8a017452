/*
 * Holds a medal table as a list of rows, one per team entry, each row built with or pointed at
 * this table. Rows come from a Medallero in the constructor or from the URL-encoded JSON array
 * under "medallero" in setData. setRows also sets them directly, relinking each row and sorting
 * the rows by position. setImageUrls adds each row's shield URL after the parent's images.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.core.sherpabeans.deportes.modelo.MedallasPorEquipo;
import com.syrivel.core.sherpabeans.deportes.modelo.Medallero;
import com.syrivel.db.entity.SportMedals;
import com.syrivel.db.entity.SportMedalsRow;

import text.util.CollectionUtils;
import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

import pa.sher.common.util.FileLogger;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class MedalsTable extends SportMedals
{
    @Transient
    List<SportMedalsRow> rows = new LinkedList<SportMedalsRow>();

    /** Constructor */
    public MedalsTable()
    {
        super();
    }

    /**
     * @param at int
     * @return SportMedalsRow, or null when out of range
     */
    public SportMedalsRow getRow(int at)
    {
        // Returns null for a null list or for any index outside 0 to size - 1. Example: with three
        // rows, 2 gives the last row, while 3 and -1 give null.
        if (null != getRows())
        {
            if (at >= 0 && at < getRows().size())
            {
                return getRows().get(at);
            }
        }
        return null;
    }

    /**
     * @return List<SportMedalsRow>
     */
    public List<SportMedalsRow> getRows()
    {
        return rows;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setData(KeyValueStore data)
    {
        super.setData(data);

        if (data.has("medallero"))
        {
            try
            {
                ObjectMapper om = new LenientObjectMapper();

                List<MedallasPorEquipo> tmp =
                        (List<MedallasPorEquipo>) om.readValue(TextUtil.urlDecode(data.getString("medallero")),
                                om.getTypeFactory().constructCollectionType(List.class, MedallasPorEquipo.class));

                // A successful parse replaces the rows in JSON order with no sorting, each row
                // built with this table. A failed parse is only logged and keeps the current rows.
                if (tmp != null)
                {
                    rows = new ArrayList<SportMedalsRow>(4);

                    for (MedallasPorEquipo item : tmp)
                    {
                        rows.add(new SportMedalsRow(this, item));
                    }
                }
            }
            catch (IOException e)
            {
                FileLogger.logErrorWithException("Error getting notification data", e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setImageUrls()
    {
        super.setImageUrls();

        // rows
        if (!CollectionUtils.isEmpty(getRows()))
        {
            for (SportMedalsRow row : getRows())
            {
                if (!TextMatcher.isBlankString(row.getShieldUrl()))
                {
                    getImageUrls().add(row.getShieldUrl());
                }
            }
        }
    }

    /**
     * @param rows the rows to set
     */
    public void setRows(List<SportMedalsRow> rows)
    {
        // The given list is kept and sorted in place, so the caller's own list is reordered too.
        // Each row is first pointed at this table, and then the rows are put in ascending position
        // order. Example: positions 3, 1, 2 become 1, 2, 3.
        this.rows = rows;

        // assign the competition
        for (SportMedalsRow row : rows)
        {
            row.setCompetition(this);
        }

        // sort by position
        Collections.sort(this.rows, (left, right) -> left.getPosition() - right.getPosition());
    }

    /**
    * Parameter constructor
    * @param medals
    */
    public MedalsTable(Medallero medals)
    {
        super(medals);

        rows = new ArrayList<SportMedalsRow>();

        // Rows follow the order returned by getMedallasPorEquipos and are not sorted here.
        for (MedallasPorEquipo item : medals.getMedallasPorEquipos())
        {
            SportMedalsRow row = new SportMedalsRow(this, item);
            rows.add(row);
        }
    }
}
