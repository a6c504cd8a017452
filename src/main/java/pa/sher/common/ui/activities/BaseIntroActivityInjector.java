/*
 * Declares the call a component uses to fill a BaseIntroActivity's injected fields.
 */
package pa.sher.common.ui.activities;

public interface BaseIntroActivityInjector {
  void injectBaseIntroActivity(BaseIntroActivity baseIntroActivity);
}
