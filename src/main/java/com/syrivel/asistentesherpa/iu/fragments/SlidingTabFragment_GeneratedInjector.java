/*
 * Interface that a dependency injection component implements to inject a SlidingTabFragment.
 */
package com.syrivel.asistentesherpa.iu.fragments;

public interface SlidingTabFragment_GeneratedInjector {
  void injectSlidingTabFragment(SlidingTabFragment slidingTabFragment);
}
