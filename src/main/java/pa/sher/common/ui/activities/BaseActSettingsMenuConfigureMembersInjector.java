/*
 * Static setters that a dependency-injection component calls to store each supplied dependency in
 * the matching field of a BaseActSettingsMenuConfigure. Each method writes one package-visible
 * field and does nothing else. None checks for null, so the field holds whatever value is passed,
 * and a repeat call replaces the earlier one.
 */
package pa.sher.common.ui.activities;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.config.HoroscopeDao;
import pa.sher.common.util.ActionNames;
import pa.sher.sherpavoice.tts.VoiceManager;

public final class BaseActSettingsMenuConfigureMembersInjector {
  public static void injectIntentActionManager(BaseActSettingsMenuConfigure instance,
      ActionNames intentActionManager) {
    instance.intentActionManager = intentActionManager;
  }

  public static void injectBuildConfigManager(BaseActSettingsMenuConfigure instance,
      BuildConfigManager buildConfigManager) {
    instance.buildConfigManager = buildConfigManager;
  }

  public static void injectTtsManager(BaseActSettingsMenuConfigure instance,
      VoiceManager ttsManager) {
    instance.ttsManager = ttsManager;
  }

  public static void injectHoroscopeDao(BaseActSettingsMenuConfigure instance,
      HoroscopeDao horoscopeDao) {
    instance.horoscopeDao = horoscopeDao;
  }
}
