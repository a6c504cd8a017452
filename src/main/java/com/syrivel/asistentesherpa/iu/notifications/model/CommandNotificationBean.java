/*
 * Holds one command notification: an action string, an integer event and a list of string
 * parameters. load fills the action and the parameters from a KeyValueStore by URL-decoding its
 * "action" and "params" entries. It then parses the params text as a JSON array of strings with a
 * lenient Jackson mapper. The event is never read by load and is set only through setEvent.
 */
package com.syrivel.asistentesherpa.iu.notifications.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.syrivel.asistentesherpa.logging.AppLog;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.TextUtil;

public class CommandNotificationBean {
	private String action;

	private int event;

	private List<String> params = new ArrayList<>();

	public String getAction() {
		return action;
	}

	public int getEvent() {
		return event;
	}

	public List<String> getParams() {
		return params;
	}

	public void load(final KeyValueStore input) {
		final ObjectMapper mapper = new LenientObjectMapper();

		action = TextUtil.urlDecode(input.getString("action"));

		final String paramsStr = TextUtil.urlDecode(input
				.getString("params"));

		try {
			params = mapper.readValue(paramsStr, mapper.getTypeFactory()
					.constructCollectionType(List.class, String.class));
		} catch (final IOException e) {
			AppLog.errorWithThrowable(
					"Exception parsing command parameters", e);
		}
	}

	public void setAction(final String action) {
		this.action = action;
	}

	public void setEvent(final int event) {
		this.event = event;
	}

	public void setParams(final List<String> params) {
		this.params = params;
	}
}
