package kr.co.evvitia.license;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds whether a licence has been certified on this device, kept in the "vt_ini" preferences so
 * it survives restarts. Only a finished certification sets it; CVoiceText resets it when the
 * licence file is missing.
 */
public class VTLicenseConfig {
	private static final String VT_PREF = "vt_ini";
	private static final String KEY_LICENSED = "licensed";

	private static boolean licensed = false;

	/* Load config */
	public static void loadVwConfig(Context context) {
		licensed = prefs(context).getBoolean(KEY_LICENSED, false);
	}

	public static boolean getLicensed() {
		return licensed;
	}

	public static void setLicensed(Context context, boolean value) {
		licensed = value;
		prefs(context).edit().putBoolean(KEY_LICENSED, value).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(VT_PREF, Context.MODE_PRIVATE);
	}
}
