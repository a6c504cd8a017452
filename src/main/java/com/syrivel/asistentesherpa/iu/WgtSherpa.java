/*
 * Home-screen widget provider that gives each widget instance in the update two buttons. One opens
 * ActSherpa for speech input and the other opens it for keyboard input. The ActionNames and
 * RemoteViewsFactory fields are filled by SherpaWidgetBase before onUpdate runs. With an empty ID
 * array, no widget is redrawn.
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

/**
 * Implementación del widget
 */
public class WgtSherpa extends SherpaWidgetBase{
    ActionNames intentActionManager;
    RemoteViewsFactory remoteViewsFactory;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];

            // Create an Intent to launch Speech
            Intent intentVoice = new Intent(context, ActSherpa.class);
            intentVoice.setAction(intentActionManager.secondaryAction());
            intentVoice.putExtra("PARAMETRO_TIPO", 12);
            intentVoice.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentVoice.putExtra("ACTIVAR_ASR", true);
            // NEW_TASK is required to start an activity from outside an activity. CLEAR_TASK,
            // which only works together with NEW_TASK, clears any existing task for ActSherpa
            // instead of stacking on top of it.
            intentVoice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Intent intentKeyboard = new Intent(context, ActSherpa.class);
            intentKeyboard.putExtra("ACTIVAR_TECLADO", true);
            intentKeyboard.setAction(intentActionManager.openKeyboardAction());
            intentKeyboard.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentKeyboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);


            // Both PendingIntents use appWidgetId as their request code. They stay separate only
            // because their actions differ, since extras are not part of PendingIntent matching.
            // FLAG_CANCEL_CURRENT cancels any earlier match before creating this one.
            PendingIntent pendingIntentVoice = PendingIntent.getActivity(context, appWidgetId, intentVoice, PendingIntent.FLAG_CANCEL_CURRENT);

            PendingIntent pendingIntentText = PendingIntent.getActivity(context, appWidgetId, intentKeyboard, PendingIntent.FLAG_CANCEL_CURRENT);

            // Get the layout for the App Widget and attach an on-click listener
            // to the button
            RemoteViews views;
            // A new RemoteViews is built for each ID, so one instance's buttons never carry
            // another instance's intents.
            views = remoteViewsFactory.createRemoteViews(context.getPackageName(), R.layout.widget_sherpa_layout);

            views.setOnClickPendingIntent(R.id.speech_button, pendingIntentVoice);
            views.setOnClickPendingIntent(R.id.keyboard_button, pendingIntentText);

            // Redraws only this instance with its own pair of click handlers.
            appWidgetManager.updateAppWidget(appWidgetId, views);

            super.onUpdate(context, appWidgetManager, appWidgetIds);

        }

    }

}
