/*
 * Declares the call a component uses to fill a BaseActSettingsMenuConfigure's injected fields.
 */
package pa.sher.common.ui.activities;

public interface BaseActSettingsMenuConfigureInjector {
  void injectBaseActSettingsMenuConfigure(BaseActSettingsMenuConfigure baseActSettingsMenuConfigure);
}
