package com.syrivel.db.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrivel.db.entity.Restaurant;
import com.syrivel.db.entity.TimeRange;

import text.util.CollectionUtils;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.Transient;

import pa.sher.common.network.model.RestaurantDayBackend;
import pa.sher.common.network.model.RestaurantHoursBackend;
import pa.sher.common.network.model.RestaurantsBackend;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

@SuppressWarnings("unused")
public class RestaurantWithHours extends Restaurant {
    @JsonIgnore
    @Transient
    private List<TimeRange> hours;

    public RestaurantWithHours() {
        hours = new LinkedList<>();
    }

    @Override
    public void load(RestaurantsBackend backend) {
        super.load(backend);
        loadHours(backend.hours);
    }

    public List<TimeRange> getHours() {
        return hours;
    }

    /**
     * Time is in seconds of the day. Returns the range that covers time on day, or a split range
     * from the previous day that is still running. Failing that, it returns the last range of day
     * that does not cover time, or null when there are no hours. Sorts the stored list in place.
     */
    public TimeRange getHoursAt(int time, int day) {
        getHours();
        if (CollectionUtils.isEmpty(hours)) return null;
        Collections.sort(hours);

        TimeRange last = null;
        for (TimeRange oneHours : hours) {
            // The period is reduced mod 7 only for the previous-day check. For example, a split
            // range with period 7 matches day 1, whose previous day is 0.
            int cycledDay = oneHours.getPeriod() % 7;
            int previousDay = day - 1;
            boolean isSplit = oneHours.getEndSeconds() < oneHours.getStartSeconds(); // A split range is one where the end time is "tomorrow" and thus less than the start time
            boolean isNeat = oneHours.getEndSeconds() > oneHours.getStartSeconds();
            boolean beforeEnd = time < oneHours.getEndSeconds(); // Do we still have to finish those hours on this day?
            if (previousDay == cycledDay && isSplit && beforeEnd) {
                return oneHours;  // This is a split range that began "yesterday". We are "tomorrow" and not finished with it
            } else if (day == oneHours.getPeriod()) {
                if (isNeat && beforeEnd) {
                    return oneHours; // This is a range that begins and ends today
                } else {
                    last = oneHours; // This is a range that begins and ends today but it's over
                }
            }
        }

        return last;
    }

    protected void loadHours(RestaurantHoursBackend bhours) {
        // Always starts a fresh list, so a null backend or null days leave hours empty instead of
        // keeping the old entries.
        hours = new LinkedList<>();

        if (bhours != null && bhours.days != null) {
            for (RestaurantDayBackend day : bhours.days) {
                if (day.times != null) {
                    for (String range : day.times) {
                        TimeRange nueva = new TimeRange();
                        // day.day must parse as an int, otherwise a NumberFormatException
                        // propagates.
                        nueva.setPeriod(Integer.parseInt(day.day));
                        nueva.parseRange(range);
                        hours.add(nueva);
                    }
                }
            }
        }
    }

    @Override
    public void setData(KeyValueStore data) {
        super.setData(data);

        // Hours are replaced only when "hours" parses. A parse error is logged and the previous
        // list stays.
        if (data.has("hours")) {
            try {
                LenientObjectMapper mapper = new LenientObjectMapper();
                RestaurantHoursBackend phours = mapper.readValue(TextUtil.urlDecode(data.getString("hours")), RestaurantHoursBackend.class);
                loadHours(phours);
            } catch (IOException e) {
                FileLogger.logErrorWithException("Error getting notification data", e);
            }
        }
    }

    public void setHours(List<TimeRange> hours) {
        this.hours = hours;
    }
}
