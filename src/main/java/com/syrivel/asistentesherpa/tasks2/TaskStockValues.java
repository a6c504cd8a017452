/*
 * Loads stock quotes, serving the database copy while the last successful request is under 15
 * minutes old (900000 ms). Otherwise it asks the proactive server, stores the valid entries and
 * rereads the whole table. One ResultHolder is handed to listener.informationReady during
 * background work and to listener.taskFinished afterwards. Loaded is set to true only when fresh
 * server data arrived.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaStockValues;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.StockValue;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.SharedPrefs;
import text.util.TextMatcher;

public class TaskStockValues extends ServerTask<Void, Void, Void> {
    private final ResultHolder<List<StockValue>> stockValues = new ResultHolder<>();
    private final TaskListener<List<StockValue>> listener;
    private final Context context;

    public TaskStockValues(Context context, TaskListener<List<StockValue>> listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * An entry is kept only if it is non-null and its name, symbol and price are all non-blank;
     * any other entry is dropped before the insert.
     */
    private boolean isValid(StockValue stockValue) {
        return stockValue != null && !TextMatcher.isBlankString(stockValue.getName()) &&
                !TextMatcher.isBlankString(stockValue.getSymbol()) &&
                !TextMatcher.isBlankString(stockValue.getPrice());
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            SharedPrefs pref = new SharedPrefs(context);
            long lastRequestTime = pref.getLong2("STOCK_VALUE_REQUEST_TIME", -1);
            // The value is in milliseconds, not minutes. When no time is stored (-1) it is forced
            // to 900000, so the check below fails and a request is made. A request made 10 minutes
            // ago gives 600000 < 900000, so the cached rows are served.
            long minutesElapsed = lastRequestTime > -1 ? System.currentTimeMillis() - lastRequestTime : 900000L;
            if (minutesElapsed < 900000L) {
                stockValues.setValue(SherpaDatabase.getInstance().getStockValueDao().getAll());
                listener.informationReady(stockValues);
                return null;
            }

            Map<String, String> postParams = buildParams(pref);
            postParams.put("action", "get_stock_values");
            postParams.put("token", pref.getToken());

            RespuestaStockValues respuesta = requestObject(Servers.getInstancia(getContext()).getUrlProactive(), postParams, true, RespuestaStockValues.class);
            // Only error code "0000" counts as success. On any other response, or on an exception,
            // informationReady is never called, but onPostExecute still calls taskFinished with
            // the unfilled holder.
            if (respuesta != null && respuesta.getError() != null
                    && "0000".equals(respuesta.getError().getCodigo())) {
                // The time is stored on every success, even when the list is null, so for the next
                // 15 minutes the existing table is served.
                pref.putLong("STOCK_VALUE_REQUEST_TIME", System.currentTimeMillis());
                if (respuesta.getStockValues() != null) {
                    List<StockValue> values = new LinkedList<>();
                    for (StockValue stockValue : respuesta.getStockValues()) {
                        if (isValid(stockValue)) {
                            values.add(stockValue);
                        }
                    }
                    SherpaDatabase.getInstance().getStockValueDao().insertAll(values);
                }
                // The list handed on is the whole table after the insert, not just this response's
                // entries.
                stockValues.setValue(SherpaDatabase.getInstance().getStockValueDao().getAll());
                stockValues.setLoaded(true);
                listener.informationReady(stockValues);
                return null;
            }
        } catch (IncompatibleClassChangeError | Exception ex) {
            FileLogger.logErrorWithException("TaskStockValues", ex);
        }

        return null;
    }


    /**
     * This runs after every path of doInBackground, including the early cache return, so
     * taskFinished is always called once.
     */
    @Override
    protected void onPostExecute(Void avoid) {
        listener.taskFinished(stockValues);
    }
}
