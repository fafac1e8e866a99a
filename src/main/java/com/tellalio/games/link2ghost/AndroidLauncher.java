/*
 * Android entry point that runs the game in a libGDX application and acts as its Connector,
 * providing a store rating link, text sharing and interstitial ads. onCreate reads the store link,
 * app name and ad unit id from resources, then asks for a first ad. The ad listener starts a new
 * load after every close, so each showOrLoadInterstitial call either shows a ready ad or starts
 * loading one for a later call.
 */
package com.tellalio.games.link2ghost;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tellalio.games.Connector;
import com.tellalio.games.LinkUp;

public class AndroidLauncher extends AndroidApplication implements Connector {

	String APP_NAME;
	String GOOGLE_PLAY_URL;
	String INTERSTITIAL_ID;
	InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The game gets this activity as its Connector, so its rating, sharing and ad calls land
		// in the methods below.
		initialize(new LinkUp(this), config);
		
		// The store link is the app_url resource with the package name appended, so rating and
		// sharing both point at this app's own listing.
		GOOGLE_PLAY_URL = getResources().getString(R.string.app_url) + getPackageName();
		APP_NAME = getResources().getString(R.string.app_name);
		INTERSTITIAL_ID = getResources().getString(R.string.interstitial_id);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(INTERSTITIAL_ID);
		interstitialAd.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
		  }
		  
		  @Override
		  public void onAdClosed() {
			// A closed ad cannot be shown again, so a fresh request starts at once for the next
			// show call.
			AdRequest interstitialRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(interstitialRequest);
		  }
		});
		
		showOrLoadInterstitial();
	}
	
	@Override
	public void rating() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_URL)));
	}
	
	@Override
	public void sharing(String msg) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg + GOOGLE_PLAY_URL);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, APP_NAME));
	}
	
    @Override
	public void showOrLoadInterstitial() {
		// With no active connection nothing is requested or shown; otherwise the ad work runs on
		// the UI thread through runOnUiThread, whichever thread calls this.
		if (isConnected()) {
			try {
				runOnUiThread(new Runnable() {
					public void run() {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						} else {
							AdRequest interstitialRequest = new AdRequest.Builder().build();
							interstitialAd.loadAd(interstitialRequest);
						}
					}
				});
			} catch (Exception e) {
			}
		}
	}
	
	private boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null && ni.isConnected());
	}
}
