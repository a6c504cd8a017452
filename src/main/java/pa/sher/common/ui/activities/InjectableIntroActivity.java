/*
 * Injects this activity as a BaseIntroActivity, using the component from its holder superclass,
 * before the superclass onCreate runs.
 */
package pa.sher.common.ui.activities;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableIntroActivity extends SherpaFragmentActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  /**
   * Because the parent onCreate calls inject() again and reaches this override, the injected flag
   * keeps that repeat from doing anything.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseIntroActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaseIntroActivity((BaseIntroActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
