/*
 * Provides Hilt injection for TodayStackFragment on top of CategoryStackFragment. The first
 * onAttach wraps the host context and triggers a single inject() through
 * TodayStackFragment_GeneratedInjector. That injector comes from the component manager that
 * componentManager() creates on demand. getContext() and the layout inflater expose contexts
 * wrapped with this fragment. Before attach, injected members are unset and getContext() returns
 * null.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class TodayStackFragmentBase extends CategoryStackFragment implements GeneratedComponentManagerHolder {
  // Lazily created in componentManager()
  private volatile FragmentComponentManager componentManager;

  /**
   * Used only while creating the manager; the volatile field serves later reads without locking.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Null before the first attach; this is the value getContext() returns.
   */
  private ContextWrapper componentContext;

  /**
   * Prevents a second injection when both onAttach overloads run for one attach.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The second null check inside the lock makes sure only one manager is ever built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the Hilt component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads the host context through super.getContext(), since the override below would return
      // this still-null field.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);

      // Inject once, when the context is first set.
      inject();
    }
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TodayStackFragment_GeneratedInjector) generatedComponent()).injectTodayStackFragment(UnsafeCasts.<TodayStackFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects re-attaching to another activity, because the injected state was built for the first
    // one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Every inflater handed out wraps its context with this fragment, so inflated views can reach
    // the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }
}
