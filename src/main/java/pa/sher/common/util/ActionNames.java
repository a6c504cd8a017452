/*
 * Builds the intent action strings the app uses. Each one is a fixed prefix, or a base read from
 * BuildConfigManager, with the build's action suffix appended. Builds with different suffixes
 * therefore get different action names.
 */
package pa.sher.common.util;

import pa.sher.common.core.BuildConfigManager;

public class ActionNames {
  /**
   * Read again on every call, so each returned name reflects the suffix and bases the manager
   * gives at that moment.
   */
  private BuildConfigManager buildConfig;

  public ActionNames(BuildConfigManager buildConfig) {
    this.buildConfig = buildConfig;
  }

  public String reloadAction() {
    return "com.syrivel.reloadAction" + buildConfig.getActionSuffix();
  }

  public String primaryAction() {
    return buildConfig.getPrimaryActionBase() + buildConfig.getActionSuffix();
  }

  public String secondaryAction() {
    return buildConfig.getSecondaryActionBase() + buildConfig.getActionSuffix();
  }

  public String openConfigureAccountsAction() {
    return "com.syrivel.asistentesherpa.intent.action.ACTION_OPEN_CONFIGURE_ACCOUNTS" + buildConfig.getActionSuffix();
  }

  public String openKeyboardAction() {
    return "com.syrivel.asistentesherpa.intent.action.ACTION_OPEN_KEYBOARD" + buildConfig.getActionSuffix();
  }

  public String tertiaryAction() {
    return buildConfig.getTertiaryActionBase() + buildConfig.getActionSuffix();
  }
}
