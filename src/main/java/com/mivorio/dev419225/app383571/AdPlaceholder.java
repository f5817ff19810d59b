/*
 * Outside code can create instances only through the package-private byte-marker constructor.
 */
package com.mivorio.dev419225.app383571;

public final class AdPlaceholder {
  private AdPlaceholder() {
  }

  AdPlaceholder(byte marker) {
    this();
  }
}
