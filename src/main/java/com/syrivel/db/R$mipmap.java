/*
 * Holds no members, and its only constructor is private, so no other class can create an instance.
 */
package com.syrivel.db;

public final class R$mipmap {
  private R$mipmap() {}
}
