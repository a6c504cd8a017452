/*
 * Declares the single entry point that WidgetStackFragmentBase.inject() casts its component to.
 */
package com.syrivel.asistentesherpa.iu.fragments;

public interface WidgetStackFragment_GeneratedInjector {
  void injectWidgetStackFragment(WidgetStackFragment widgetStackFragment);
}
