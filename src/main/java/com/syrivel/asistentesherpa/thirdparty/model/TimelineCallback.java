/*
 * Callback that subclasses implement to receive a batch of Tweet items and a hasMore flag.
 */
package com.syrivel.asistentesherpa.thirdparty.model;

import java.util.List;

public abstract class TimelineCallback {
  public TimelineCallback() {}

  public abstract void deliverItems(List<Tweet> items, boolean hasMore);
}
