package com.syrivel.asistentesherpa;

import f.b.b.c.d.d_2;
import f.b.b.c.d.f_2;
import f.b.b.c.e.a;
import f.b.c.c_2;
import f.b.c.e_2;

import pa.sher.common.util.BaseApplication;

/**
 * Builds the application component lazily and injects this application before the base class's
 * onCreate runs.
 */
abstract class HiltBaseApplication extends BaseApplication implements c_2 {
  private final d_2 componentManager =
      new d_2(
          new f_2() {
            @Override
            public Object get() {
              // The supplier runs only when the component is first requested, with this
              // application passed to the module.
              AsistenteSherpaComponentImpl.Builder builder = AsistenteSherpaComponentImpl.builder();
              builder.applicationModule(new a(HiltBaseApplication.this));
              return builder.build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final d_2 getComponentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    // The component must implement SherpaAppListener, or this cast throws ClassCastException.
    SherpaAppListener appListener = (SherpaAppListener) generatedComponent();
    e_2.a(this);
    // This runs before super.onCreate(), so anything it sets on this app is already there when
    // BaseApplication.onCreate runs.
    appListener.onSherpaAppReady((AsistenteSherpa) this);
    super.onCreate();
  }
}
