// Stand-in for the ad service's interstitial ad, which no registry here serves: a loaded ad is
// shown and closed at once by the user. Only the members that AndroidLauncher calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Loads at once and ignores the request, while the real SDK loads asynchronously over the
	 * network.
	 */
	public void loadAd(AdRequest request) {
		loaded = adUnitId != null;
		if (loaded)
			listener.onAdLoaded();
	}

	public void show() {
		if (loaded) {
			loaded = false;
			listener.onAdClosed();
		}
	}

}
