/*
 * Lets each rule replace its default threshold from a shared map, keyed by the string its subclass
 * returns. A null map or an absent key keeps the default.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import java.util.Map;

public abstract class ThresholdRule implements WeatherRule {

    @Override
    public void applyThresholds(Map<String, Integer> thresholds) {
        if (thresholds != null) {
            if (thresholds.containsKey(getThresholdKey())) {
                setThreshold(thresholds.get(getThresholdKey()));
            }
        }
    }

    protected abstract String getThresholdKey();

    protected abstract void setThreshold(Integer threshold);
}
