/*
 * Builds the service's dependency component lazily through a ServiceComponentManager and uses it
 * to inject the HotwordService subclass. onCreate runs the injection before the parent's onCreate,
 * and the injected flag keeps it to a single pass even if onCreate is called again.
 */
package com.syrivel.asistentesherpa.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import pa.sher.sherpavoice.service.HotwordServiceBase;

abstract class Hilt_BaseHotwordService extends HotwordServiceBase implements GeneratedComponentManagerHolder {

  private volatile ServiceComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  @SuppressWarnings("MissingOverride")
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check keeps two racing threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void injectDependencies() {
    if (!injected) {
      injected = true;
      HotwordServiceInjector injector = ((HotwordServiceInjector) generatedComponent());
      UnsafeCasts.unsafeCast(this);
      injector.inject(((HotwordService) this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Fields must be set before the parent's startup code runs, because that code may already use
    // them.
    injectDependencies();
    super.onCreate();
  }
}
