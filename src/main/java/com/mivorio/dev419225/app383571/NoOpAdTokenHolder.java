/*
 * Holds a shared NoOpAdToken, built when this holder class first initializes.
 */
package com.mivorio.dev419225.app383571;

final class NoOpAdTokenHolder {
  public static final NoOpAdToken instance = new NoOpAdToken((byte) 0);
}
