/*
 * Declares the accessors that let code fetch objects from the injection graph directly instead of
 * having them injected: actions, contact and calendar helpers, location, networking, dialogs, TTS,
 * preferences and other utilities. Every accessor except getGcm is marked @Deprecated. Three of
 * them return javax.inject.Provider objects, so callers request the action at the point of use
 * rather than holding one instance.
 */
package pa.sher.common.di;

import pa.sher.common.actions.AgendaAction;
import pa.sher.common.actions.VolumeAction;
import pa.sher.common.location.LocationProvider;
import pa.sher.common.network.AuthNetworkHelper;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.dialog.LoadingDialog;
import pa.sher.common.util.TemplateRenderer;

public interface AppComponent {
	@Deprecated
	pa.sher.common.util.ShareHelper2 getShareHelper2();

	@Deprecated
	AgendaAction getAgendaAction();

	@Deprecated
	VolumeAction getVolumeAction();

	@Deprecated
	pa.sher.common.util.ContactHelper getContactHelper();

	@Deprecated
	pa.sher.common.util.CalendarUtil getCalendarUtil();

	@Deprecated
	pa.sher.common.actions.OpenAppAction getOpenAppAction();

	@Deprecated
	pa.sher.sherpavoice.tts.NeospeechTtsClient getNeospeechTtsClient();

	@Deprecated
	pa.sher.common.util.StartupRouter getStartupRouter();

	@Deprecated
	pa.sher.sherpavoice.tts.VoiceManager getVoiceManager();

	@Deprecated
	LoadingDialog getLoadingDialog();

	@Deprecated
	TemplateRenderer getTemplateRenderer();

	@Deprecated
	pa.sher.common.core.BuildConfigManager getBuildConfigManager();

	/**
	 * Returns a Provider of PhoneCallAction rather than an instance, as getCalendarEventActionProvider
	 * and getContextActionProvider do. Callers obtain the action from it.
	 */
	@Deprecated
	javax.inject.Provider<pa.sher.common.actions.PhoneCallAction> getPhoneCallActionProvider();

	@Deprecated
	pa.sher.common.authentication.AccountSession getAccountSession();

	@Deprecated
	LocationProvider getLocation();

	@Deprecated
	AuthNetworkHelper getAuthNetwork();

	@Deprecated
	pa.sher.common.util.UuidGenerator getUuidGenerator();

	pa.sher.common.gcm.FcmTokenManager getGcm();

	@Deprecated
	pa.sher.common.analytics.InfoLogSender getInfoLogSender();

	@Deprecated
	HttpRequest.Builder getHttpRequestBuilder();

	@Deprecated
	pa.sher.common.util.SharedPrefs getSharedPrefs();

	@Deprecated
	javax.inject.Provider<pa.sher.common.actions.CalendarEventAction> getCalendarEventActionProvider();

	@Deprecated
	SHomeConfigurer getShomeConfigurer();

	@Deprecated
	pa.sher.common.config.TaskDao getTaskDao();

	@Deprecated
	pa.sher.common.util.BirthdayProvider getBirthdayProvider();

	@Deprecated
	pa.sher.common.actions.PhoneAction getPhoneAction();

	@Deprecated
	javax.inject.Provider<pa.sher.common.actions.ContextAction> getContextActionProvider();

	@Deprecated
	pa.sher.common.util.AppUtil getAppUtil();

	@Deprecated
	ConfirmDialogBuilder getConfirmDialogBuilder();

	@Deprecated
	pa.sher.common.util.BitmapUtil getBitmapUtil();

	@Deprecated
	pa.sher.common.twitter.XiaomiPermissionHelper getXiaomiPermissionHelper();
}
