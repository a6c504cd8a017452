/*
 * Contract for moving between screens: adding, replacing or popping fragments, returning home, and
 * opening deep links or URLs.
 */
package com.syrivel.asistentesherpa.screen;

import android.support.v4.app.Fragment;

public interface NavigationController {

	public abstract void addFragment(final android.support.v4.app.Fragment fragment);

	public void replaceFragment(final Fragment fragment);

	public abstract void goBack(final Fragment fragment);

	public abstract void goHome();

	public abstract void navigateTo(String deeplink);

	public abstract void openUrl(String url);
}
