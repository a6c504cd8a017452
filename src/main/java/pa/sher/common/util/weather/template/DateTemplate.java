package pa.sher.common.util.weather.template;

import android.content.Context;

import com.samskivert.mustache.Mustache;
import com.syrivel.core.util.TextUtils2;

import pa.sher.common.util.DateUtils;
import pa.sher.common.util.weather.WeatherInfo;

/**
 * Value of "fechaStr": the date of the item (a WeatherInfo) relative to today, for example
 * "Hoy, 21:30", capitalized.
 */
public class DateTemplate implements Mustache.VariableFetcher {

    private final Context context;

    public DateTemplate(Context context) {
        this.context = context;
    }

    @Override
    public Object get(Object ctx, String name) {
        if (!(ctx instanceof WeatherInfo)) {
            return "";
        }
        String date = DateUtils.formatRelativeDate(context, ((WeatherInfo) ctx).getCalendar(), true, true);
        return TextUtils2.capitalize(date.toLowerCase());
    }
}
