/*
 * Starts a Twitter session for the reply's text with the PAINT_TIMELINE action type. It hands the
 * caller's listener to the session and begins with login; the later steps run inside
 * TwitterSession.
 */
package com.syrivel.asistentesherpa.actions;

import android.content.Context;

import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.io.model.dialogo.RespuestaDialogo;
import com.syrivel.asistentesherpa.thirdparty.twitter.TwitterDispatcher.TwitterActionType;
import com.syrivel.asistentesherpa.thirdparty.twitter.TwitterSession;

public final class TwitterTimelineAction {
    public static void execute(Context context, RespuestaDialogo respuesta, TaskListener<String> listener) {
        new TwitterSession(context, respuesta.getRespuesta(),
                TwitterActionType.PAINT_TIMELINE, listener).login();
    }
}
