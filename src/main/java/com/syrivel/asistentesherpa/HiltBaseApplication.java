/*
 * Base application that owns the Hilt application component and injects members into the app
 * before BaseApplication's own startup runs. The component is built by a supplier that gives it an
 * ApplicationContextModule wrapping this application. onCreate fetches that component and passes
 * itself to onSherpaAppReady, and only then calls super.onCreate().
 */
package com.syrivel.asistentesherpa;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pa.sher.common.util.BaseApplication;

abstract class HiltBaseApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * ApplicationComponentManager calls this supplier on the first generatedComponent() request and
   * reuses that component afterwards.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              AsistenteSherpaComponentImpl.AppComponentBuilder builder = AsistenteSherpaComponentImpl.builder();
              builder.applicationModule(new ApplicationContextModule(HiltBaseApplication.this));
              return builder.build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // The component must implement SherpaAppListener and this object must be an AsistenteSherpa,
    // or these casts throw ClassCastException before startup continues.
    SherpaAppListener appListener = (SherpaAppListener) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    appListener.onSherpaAppReady((AsistenteSherpa) this);
    super.onCreate();
  }
}
