package com.syrivel.asistentesherpa.service;

import f.a;

import pa.sher.common.util.ActionNames;

@SuppressWarnings("Injected")
public final class HotwordServiceMembersInjector implements a<HotwordService> {

  /**
   * Assigns the field directly, so actionNames must stay visible to this package.
   */
  public static void injectActionNames(HotwordService instance, ActionNames actionNames) {
    instance.actionNames = actionNames;
  }
}
