/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.mivorio.dev419225.app383571;

public interface EntryMarker {
}
