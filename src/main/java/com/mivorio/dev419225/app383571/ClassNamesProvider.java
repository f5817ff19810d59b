/*
 * Contract for supplying an array of class names for a given Context.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;

public interface ClassNamesProvider {
  public String[] getClassNamesArray(Context context);
}
