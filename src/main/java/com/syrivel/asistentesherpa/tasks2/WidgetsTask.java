/*
 * Keeps the widget stacks in step for a TimedLocationTask. fetchItems reads the stored widgets
 * through the widget DAO. fetchFromServer downloads the stacks document from the API server and
 * hands it to the injected WidgetManager to import. The result is set, loaded and republished only
 * after an import reports success.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;
import android.location.Location;

import com.syrivel.asistentesherpa.db.manager.WidgetManager;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.CardsWidget;

import java.util.List;

import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;

public class WidgetsTask extends TimedLocationTask<CardsWidget> {
    private final WidgetManager widgetManager;

    public WidgetsTask(Context context,
                       TaskListener<List<CardsWidget>> callback,
                       WidgetManager widgetManager) {
        super(context, callback, 900000, 1000, "WIDGETS_TIME", "WIDGETS_LATITUDE", "WIDGETS_LONGITUDE");
        this.widgetManager = widgetManager;
    }

    @Override
    protected List<CardsWidget> fetchItems() {
        return SherpaDatabase.getInstance().getWidgetDao().getAllWidgets();
    }

    /**
     * Loads the stacks from the server and imports them through the widget manager
     *
     */
    @Override
    protected boolean fetchFromServer(SharedPrefs sharedPrefs, Location location) {
        try {
            String servidor = Servers.getInstancia(getContext()).getUrlApi();
            // The path is appended directly to the API base URL, so that base must end with a
            // slash.
            String uri = servidor + "v2/items/stacks";

            //Realizar la peticion
            String respuesta = requestWithHeaders(uri, null, buildHeaders(sharedPrefs), false);

            if (!com.syrivel.core.util.StringUtils.isEmpty(respuesta)) {
                // An empty response or a failed import returns false without touching the result.
                if (widgetManager.importStacks(respuesta)) {
                    getResult().setLoaded(true);
                    getResult().setValue(getItems());
                    return true;
                }
            }
        } catch (IncompatibleClassChangeError | Exception e) {
            FileLogger.logErrorWithException("TaskWidgetsWeigth", e);
        }

        return false;
    }
}
