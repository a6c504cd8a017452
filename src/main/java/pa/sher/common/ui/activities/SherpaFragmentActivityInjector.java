/*
 * Single-method contract through which callers hand a SherpaFragmentActivity over for injection.
 */
package pa.sher.common.ui.activities;

public interface SherpaFragmentActivityInjector {
  void injectSherpaFragmentActivity(SherpaFragmentActivity sherpaFragmentActivity);
}
