package com.syrivel.asistentesherpa.service;

import f.b.b.c.d.h_2;
import f.b.c.c_2;
import f.b.c.e_2;

import pa.sher.sherpavoice.service.HotwordServiceBase;

abstract class Hilt_BaseHotwordService extends HotwordServiceBase implements c_2 {

  private volatile h_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  @SuppressWarnings("MissingOverride")
  public final h_2 getComponentManager() {
    // Double-checked locking. The field is volatile, so the unlocked read sees a fully built
    // manager, and the lock creates only one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected h_2 createComponentManager() {
    return new h_2(this);
  }

  protected void injectDependencies() {
    // The flag limits injection to once per instance.
    if (!injected) {
      injected = true;
      HotwordServiceInjector injector = ((HotwordServiceInjector) generatedComponent());
      e_2.a(this);
      injector.inject(((HotwordService) this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set while the base
    // startup runs.
    injectDependencies();
    super.onCreate();
  }
}
