/*
 * Concrete AdBaseView that adds no behaviour of its own.
 */
package com.mivorio.dev419225.app383571;

public final class NoOpAdBaseView extends AdBaseView {
}
