/*
 * Declares the one call that fills a HotwordService's dependencies.
 */
package com.syrivel.asistentesherpa.service;

public interface HotwordServiceInjector {
  void inject(HotwordService hotwordService);
}
