package pa.sher.common.util.weather;

import java.util.Calendar;

/**
 * An event whose weather depends on when it takes place.
 */
public interface WeatherInfo {
    Calendar getCalendar();
}
