/*
 * Computes a cubic ease-out; for example, halfway through with change 1 it yields 0.875.
 */
package com.mivorio.dev419225.app383571;

public final class EaseOutInterpolator {
  public static float easeOut(float time, float change, float duration) {
    float t = (time / duration) - 1.0F;
    return change * (t * t * t + 1.0F) + 0.0F;
  }
}
