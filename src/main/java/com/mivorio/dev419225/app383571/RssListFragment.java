package com.mivorio.dev419225.app383571;

/**
 * Declares nothing of its own; all behaviour comes from AdBaseView.
 */
public final class RssListFragment extends AdBaseView {
}
