/*
 * Declares an empty final class with no members or behaviour.
 */
package com.mivorio.dev419225.app383571;

public final class RssDefaults { 
}
