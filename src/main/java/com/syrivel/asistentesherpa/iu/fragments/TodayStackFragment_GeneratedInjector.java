/*
 * Interface that a dependency injection component implements to inject a TodayStackFragment.
 */
package com.syrivel.asistentesherpa.iu.fragments;

public interface TodayStackFragment_GeneratedInjector {
  void injectTodayStackFragment(TodayStackFragment todayStackFragment);
}
