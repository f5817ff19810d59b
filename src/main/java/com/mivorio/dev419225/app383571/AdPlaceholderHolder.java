/*
 * Holds a shared AdPlaceholder, built when this holder class first initializes.
 */
package com.mivorio.dev419225.app383571;

final class AdPlaceholderHolder {
  public static final AdPlaceholder instance = new AdPlaceholder((byte) 0);
}
