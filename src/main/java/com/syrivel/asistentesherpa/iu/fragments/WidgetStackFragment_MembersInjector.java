/*
 * Fills the intentActionManager field of a WidgetStackFragment from a Provider of ActionNames.
 * create() wraps the provider. injectMembers() fetches a value and assigns it through the static
 * injectIntentActionManager, which writes the package-private field directly.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pa.sher.common.util.ActionNames;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WidgetStackFragment_MembersInjector implements MembersInjector<WidgetStackFragment> {
  private final Provider<ActionNames> intentActionManagerProvider;

  public WidgetStackFragment_MembersInjector(Provider<ActionNames> intentActionManagerProvider) {
    this.intentActionManagerProvider = intentActionManagerProvider;
  }

  public static MembersInjector<WidgetStackFragment> create(
      Provider<ActionNames> intentActionManagerProvider) {
    return new WidgetStackFragment_MembersInjector(intentActionManagerProvider);
  }

  @Override
  public void injectMembers(WidgetStackFragment instance) {
    // Calls get() on every injection, so whether fragments share one ActionNames depends on the
    // provider.
    injectIntentActionManager(instance, intentActionManagerProvider.get());
  }

  public static void injectIntentActionManager(WidgetStackFragment instance,
      ActionNames intentActionManager) {
    instance.intentActionManager = intentActionManager;
  }
}
