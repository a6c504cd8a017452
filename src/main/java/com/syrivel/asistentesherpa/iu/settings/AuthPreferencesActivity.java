/*
 * Decides which account types the auth preferences screen treats as active, from build-config
 * flags.
 */
package com.syrivel.asistentesherpa.iu.settings;

import com.syrivel.asistentesherpa.util.AppConfig;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.data.model.AccountType;

public class AuthPreferencesActivity extends InjectableAuthPreferencesActivity {
	@Override
	protected boolean isActive(AccountType id) {
		// NEST and SMARTTHINGS follow the home flag, SPOTIFY and MAIL_CALENDAR follow AppConfig
		// widget flags, and any other type is inactive.
		switch (id) {
			case NEST:
			case SMARTTHINGS:
				return BuildConfigManager.getInstance().isHomeEnabled();

			case SPOTIFY:
				// The cast requires the BuildConfigManager singleton to be an AppConfig, or it
				// throws ClassCastException.
				return ((AppConfig) BuildConfigManager.getInstance()).isWidgetAsrEnabled();

			case MAIL_CALENDAR:
				return ((AppConfig) BuildConfigManager.getInstance()).isWidgetAppEnabled();

			default:
				return false;
		}
	}
}
