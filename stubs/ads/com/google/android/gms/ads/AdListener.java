// Stand-in for the ad service's listener: InterstitialAd calls it when an ad loads or closes.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

}
