package com.mivorio.dev419225.app383571;

/**
 * Adds nothing to ClassNamesProvider; it only gives that contract this name.
 */
public interface RssFeedCallback extends ClassNamesProvider {
}
