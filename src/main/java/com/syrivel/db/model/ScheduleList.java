/*
 * Holds a sport schedule's rows. setData lets the parent read its fields, then parses the
 * URL-encoded JSON array under "schedule" and wraps each entry in a SportScheduleRow built with
 * this schedule.
 */
package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.core.sherpabeans.deportes.SportScheduleBean;
import com.syrivel.db.entity.SportSchedule;
import com.syrivel.db.entity.SportScheduleRow;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Transient;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class ScheduleList extends SportSchedule
{
    /**
     * Schedule rows
     */
    @Transient
    @JsonProperty("listado")
    List<SportScheduleRow> scheduleRows;

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    @Override
    public void setData(KeyValueStore data)
    {
        super.setData(data);

        if (data.has("schedule"))
        {
            try
            {
                ObjectMapper om = new LenientObjectMapper();

                List<SportScheduleBean> tmp =
                        (List<SportScheduleBean>) om.readValue(TextUtil.urlDecode(data.getString("schedule")),
                                om.getTypeFactory().constructCollectionType(List.class, SportScheduleBean.class));

                // The rows field starts null and stays null until a parse succeeds here or a
                // "listado" value is read into it. A failed parse is logged and keeps the earlier
                // rows. Capacity 4 is only an initial size, and more rows grow the list.
                if (tmp != null)
                {
                    scheduleRows = new ArrayList<SportScheduleRow>(4);

                    for (SportScheduleBean item : tmp)
                    {
                        scheduleRows.add(new SportScheduleRow(this, item));
                    }
                }
            }
            catch (IOException e)
            {
                timber.log.Timber.e(e, "Error getting notification data");
            }
        }
    }
}
