/*
 * Base activity that asks a Dagger Hilt activity component to fill the injected fields of this
 * object, viewed as a SherpaFragmentActivity, before the superclass onCreate runs. The component
 * manager is created lazily and once. Subclasses lower in the hierarchy, such as
 * InjectableAuthPreferencesActivity, override inject(), and in that case their version runs here
 * instead.
 */
package pa.sher.common.ui.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableSherpaAppCompatActivity extends SherpaAppCompatActivity implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * This is double-checked locking. The volatile read skips the lock once the manager exists, and
   * the inner null check stops two threads from each creating one.
   */
  public final ActivityComponentManager getComponentManager() {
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
    // inject() is virtual, so a subclass override is the one called here, ahead of super.onCreate.
    inject();
    super.onCreate(savedInstanceState);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SherpaFragmentActivityInjector) generatedComponent()).injectSherpaFragmentActivity((SherpaFragmentActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this);
  }
}
