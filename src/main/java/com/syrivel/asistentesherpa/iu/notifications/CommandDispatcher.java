/*
 * Turns a command push bundle into a CommandNotificationBean and passes its params to a handler
 * chosen by the bean's action. The match ignores case: "pref_remove" goes to a
 * DatabaseResponseHandler, "open_response" goes to an ActivityResponseHandler, and any other
 * action gets no handler.
 */
package com.syrivel.asistentesherpa.iu.notifications;

import android.content.Context;
import android.os.Bundle;
import pa.sher.common.util.KeyValueStore;

import com.syrivel.asistentesherpa.iu.notifications.responses.ActivityResponseHandler;
import com.syrivel.asistentesherpa.iu.notifications.responses.DatabaseResponseHandler;
import com.syrivel.asistentesherpa.iu.notifications.responses.ResponseHandler;
import com.syrivel.asistentesherpa.iu.notifications.model.CommandNotificationBean;

public class CommandDispatcher {

	private final Context context;

	public CommandDispatcher(Context context) {
		this.context = context;
	}

	public void dispatch(Bundle bundle) {

		CommandNotificationBean command = new CommandNotificationBean();
		command.load(KeyValueStore.fromBundle(bundle));

		// A null handler means the action was not recognised, and the command is then dropped
		// without error.
		ResponseHandler responseHandler = resolveHandler(command.getAction());
		if (responseHandler != null) {
			responseHandler.handleResponse(command.getParams());
		}
	}

	private ResponseHandler resolveHandler(String action) {
		ResponseHandler responseHandler;
		if ("pref_remove".equalsIgnoreCase(action)) {
			responseHandler = new DatabaseResponseHandler(context);
		} else if ("open_response".equalsIgnoreCase(action)) {
			responseHandler = new ActivityResponseHandler(context);
		} else {
			responseHandler = null;
		}
		return responseHandler;
	}
}
