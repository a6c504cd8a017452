/*
 * Fills the intentActionManager field of TodayStackFragment from a Provider of ActionNames. create
 * wraps the provider; injectMembers asks it for a value on every call and hands the value to the
 * static helper. The helper writes the field directly, which works only because the field is not
 * private and lives in the same package.
 */
package com.syrivel.asistentesherpa.iu.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import pa.sher.common.util.ActionNames;

public final class TodayStackFragment_MembersInjector implements MembersInjector<TodayStackFragment> {
  private final Provider<ActionNames> intentActionManagerProvider;

  public TodayStackFragment_MembersInjector(Provider<ActionNames> intentActionManagerProvider) {
    this.intentActionManagerProvider = intentActionManagerProvider;
  }

  public static MembersInjector<TodayStackFragment> create(
      Provider<ActionNames> intentActionManagerProvider) {
    return new TodayStackFragment_MembersInjector(intentActionManagerProvider);
  }

  @Override
  public void injectMembers(TodayStackFragment instance) {
    // get() runs once per injection; whether it returns a shared instance is up to the provider.
    injectIntentActionManager(instance, intentActionManagerProvider.get());
  }

  public static void injectIntentActionManager(TodayStackFragment instance,
      ActionNames intentActionManager) {
    instance.intentActionManager = intentActionManager;
  }
}
