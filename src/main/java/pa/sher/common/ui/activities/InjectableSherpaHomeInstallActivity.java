package pa.sher.common.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import f.b.c.c_2;
import f.b.c.e_2;

abstract class InjectableSherpaHomeInstallActivity extends SherpaActivity implements c_2 {
  private boolean injected = false;

  private volatile f.b.b.c.d.a componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public f.b.c.b componentManager() {
    return getComponentManager();
  }

  protected f.b.b.c.d.a createComponentManager() {
    return new f.b.b.c.d.a(this);
  }

  public final f.b.b.c.d.a getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseSherpaHomeInstallActivityInjector) generatedComponent()).injectBaseSherpaHomeInstallActivity((BaseSherpaHomeInstallActivity) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return f.b.b.c.c.a.a(this);
  }
}
