/*
 * Medium widget provider that wires one speech button per widget instance to open ActSherpa with
 * speech recognition requested. Its dependencies are injected by SherpaMediumWidgetBase before
 * onUpdate is dispatched. An empty ID array leaves every widget unchanged.
 */
package com.syrivel.asistentesherpa.iu;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;

import pa.sher.common.util.ActionNames;
import pa.sher.common.util.RemoteViewsFactory;

public class WgtSherpaMedium extends SherpaMediumWidgetBase {
    ActionNames intentActionManager;
    RemoteViewsFactory remoteViewsFactory;
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        final int N = appWidgetIds.length;

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];

            // Create an Intent to launch Speech
            Intent intentVoice = new Intent(context, ActSherpa.class);
            intentVoice.setAction(intentActionManager.secondaryAction());
            intentVoice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intentVoice.putExtra("PARAMETRO_TIPO", 12);
            intentVoice.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentVoice.putExtra("ACTIVAR_ASR", true);


            // The widget ID as request code keeps each instance's PendingIntent separate. For
            // example, with IDs 5 and 7, one shared request code would make both match one entry.
            // FLAG_UPDATE_CURRENT would then overwrite its extras, and both buttons would carry ID
            // 7.
            PendingIntent pendingIntentVoice = PendingIntent.getActivity(context, appWidgetId, intentVoice, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views;

            views = remoteViewsFactory.createRemoteViews(context.getPackageName(), R.layout.widget_sherpa_medium_layout);

            // Only speech_button_medium in widget_sherpa_medium_layout gets a click handler here.
            views.setOnClickPendingIntent(R.id.speech_button_medium, pendingIntentVoice);

            // Each instance gets its own freshly built view tree.
            appWidgetManager.updateAppWidget(appWidgetId, views);

        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
