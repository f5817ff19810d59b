/*
 * Marker interface that adds nothing to ClassNamesProvider's class-name lookup.
 */
package com.mivorio.dev419225.app383571;

public interface AdClassNamesProvider extends ClassNamesProvider {
}
