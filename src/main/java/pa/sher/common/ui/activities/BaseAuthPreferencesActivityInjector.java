/*
 * Declares the call a component uses to fill a BaseAuthPreferencesActivity's injected fields.
 */
package pa.sher.common.ui.activities;

public interface BaseAuthPreferencesActivityInjector {
  void injectBaseAuthPreferencesActivity(BaseAuthPreferencesActivity baseAuthPreferencesActivity);
}
