/*
 * Turns a notification command read from a key-value store into an action: handleCommand loads a
 * CommandNotificationBean, maps its action string to a ReplyListener and passes the bean's params
 * to that listener's onReply.
 */
package com.syrivel.asistentesherpa.iu.commands;

import android.content.Context;

import com.syrivel.asistentesherpa.iu.commands.handlers.ReplyListener;
import com.syrivel.asistentesherpa.iu.commands.handlers.ReplyNotifier;
import com.syrivel.asistentesherpa.iu.commands.handlers.ReplySaver;
import com.syrivel.asistentesherpa.iu.notifications.model.CommandNotificationBean;

import pa.sher.common.util.KeyValueStore;

public class CommandDispatcher {

    private final Context context;

    public CommandDispatcher(Context context) {
        this.context = context;
    }

    /**
     * The match ignores case, so "PREF_REMOVE" also selects ReplySaver; each call builds a new
     * listener from the stored context.
     */
    private ReplyListener createCommand(String action) {
        if ("pref_remove".equalsIgnoreCase(action)) {
            return new ReplySaver(context);
        }

        if ("open_response".equalsIgnoreCase(action)) {
            return new ReplyNotifier(context);
        }

        //Si no encuentra la acción, devuelve null y no ejecuta el comando
        return null;
    }

    public void handleCommand(KeyValueStore source) {
        CommandNotificationBean commandBean = new CommandNotificationBean();
        commandBean.load(source);

        ReplyListener command = createCommand(commandBean.getAction());

        // An unknown action, including a null one, gives no command, so the notification is
        // dropped without any error.
        if (command != null) {
            command.onReply(commandBean.getParams());
        }
    }
}
