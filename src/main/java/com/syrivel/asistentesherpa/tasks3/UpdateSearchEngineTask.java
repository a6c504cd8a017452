/*
 * Sends the code off the main thread and reports nothing back: the task's result is null and a
 * failed send is only logged.
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.logging.AppLog;

import pa.sher.common.network.ControladorComunicaciones;

/**
 * Sends the search engine the user chose (its code, the first argument) to the server.
 */
public class UpdateSearchEngineTask extends AsyncTask<String, Void, Void> {

    private final Context context;

    public UpdateSearchEngineTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            // Only the first argument is sent; executing with no arguments throws here, and that
            // is only logged.
            new ControladorComunicaciones(context).saveSearchEngine(params[0]);
        } catch (Exception e) {
            AppLog.errorWithThrowable("UpdateSearchEngineTask.doInBackground", e);
        }
        return null;
    }
}
