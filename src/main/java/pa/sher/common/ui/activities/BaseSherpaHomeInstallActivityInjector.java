/*
 * Declares the call a component uses to fill a BaseSherpaHomeInstallActivity's injected fields.
 */
package pa.sher.common.ui.activities;

public interface BaseSherpaHomeInstallActivityInjector {
  void injectBaseSherpaHomeInstallActivity(BaseSherpaHomeInstallActivity baseSherpaHomeInstallActivity);
}
