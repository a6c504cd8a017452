/*
 * Writes an ActionNames value straight into a HotwordService's actionNames field during injection.
 */
package com.syrivel.asistentesherpa.service;

import pa.sher.common.util.ActionNames;

@SuppressWarnings("Injected")
public final class HotwordServiceMembersInjector {

  public static void injectActionNames(HotwordService instance, ActionNames actionNames) {
    instance.actionNames = actionNames;
  }
}
