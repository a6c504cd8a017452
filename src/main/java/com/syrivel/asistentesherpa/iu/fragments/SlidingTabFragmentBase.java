/*
 * Provides Hilt injection for SlidingTabFragment. On the first attach, the host context is wrapped
 * and members are injected once through SlidingTabFragment_GeneratedInjector, using a component
 * manager that componentManager() builds lazily. getContext() and onGetLayoutInflater() hand out
 * contexts wrapped with this fragment, so lookups made through them can reach its component.
 * Injection needs attach to have run first, so members are unset and getContext() returns null
 * before onAttach.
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

import pa.sher.common.fragments.CategoryPagerFragment;

abstract class SlidingTabFragmentBase extends CategoryPagerFragment implements GeneratedComponentManagerHolder {
  // Lazily created in componentManager()
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards only the creation of the manager; because componentManager is volatile, later calls can
   * read it without taking the lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Stays null until the first onAttach, and getContext() returns it directly.
   */
  private ContextWrapper componentContext;

  /**
   * Keeps member injection to a single run, even though both onAttach overloads reach
   * initializeComponentContext().
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the second test inside the lock stops two threads from each building a
    // manager.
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
      // Wraps super.getContext() because this class's own getContext() returns this field, which
      // is still null at this point.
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
      ((SlidingTabFragment_GeneratedInjector) generatedComponent()).injectSlidingTabFragment(UnsafeCasts.<SlidingTabFragment>unsafeCast(this));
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
    // Fails if the fragment is attached again to a different activity, because the wrapper and the
    // injected members belong to the first one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Wraps each inflater's context with this fragment, so views inflated through it can reach the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }
}
