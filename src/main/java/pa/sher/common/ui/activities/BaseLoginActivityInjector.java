/*
 * Declares the call a component uses to fill a BaseLoginActivity's injected fields.
 */
package pa.sher.common.ui.activities;

public interface BaseLoginActivityInjector {
  void injectBaseLoginActivity(BaseLoginActivity baseLoginActivity);
}
