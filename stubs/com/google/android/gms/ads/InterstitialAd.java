/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. It serves no ad, so the screens load it and go on without one.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads, so isLoaded() stays false and show() is never reached. */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
