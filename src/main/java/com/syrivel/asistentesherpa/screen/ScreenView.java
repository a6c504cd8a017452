/*
 * Contract for a screen's display operations: progress indicators, messages from text or resource
 * ids, dialogs, errors, event tracking, clearing and refreshing, plus access to the current
 * fragment.
 */
package com.syrivel.asistentesherpa.screen;

import android.support.v4.app.Fragment;

import java.util.Map;

public interface ScreenView {

	public abstract void showProgress();

	public abstract void showMessageRes(int resourceId);

	public abstract void showMessage(String message);

	public abstract void trackEvent(String event, Map<String, String> properties);

	public abstract void showDialog(String title, String message);

	public abstract void showDialogWithButtons(String title, String message, String text);

	public abstract void hideProgress();

	public abstract void showError(String message);

	public abstract void clearScreen();

	public abstract void refresh();

	Fragment getCurrentFragment();
}
