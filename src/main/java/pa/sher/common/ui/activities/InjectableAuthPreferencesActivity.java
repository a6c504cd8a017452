package pa.sher.common.ui.activities;

import android.os.Bundle;

import f.b.c.c_2;
import f.b.c.e_2;

abstract class InjectableAuthPreferencesActivity extends SherpaFragmentActivity {
  private boolean injected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseAuthPreferencesActivityInjector) ((c_2) e_2.a(this)).generatedComponent()).injectBaseAuthPreferencesActivity((BaseAuthPreferencesActivity) e_2.a(this));
    }
  }
}
