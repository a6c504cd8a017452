/*
 * Fixed table of event identifiers, exposed as a public static array.
 */
package com.syrivel.asistentesherpa.iu.notifications.cards2;

public final class ShareEventIds {

  public static final int[] shareEventIds = { 3, 4, 5, 34, 35, 36, 37, 41, 42, 69, 101, 86, 87 };

}
