/*
 * isVisible returns true only when the provider has an availabilityCheck and that check reports
 * available; with no check set, it returns false.
 */
package com.mivorio.dev419225.app383571;

final class ShareVisibilityAdapter implements VisibilityListener {
	final ShareActionProvider provider;

	private ShareVisibilityAdapter(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareVisibilityAdapter(ShareActionProvider provider, byte b) {
		this(provider);
	}

	@Override
	public final boolean isVisible() {
		boolean visible = false;
		if (provider.availabilityCheck != null) {
			visible = provider.availabilityCheck.isAvailable();
		}

		return visible;
	}
}
