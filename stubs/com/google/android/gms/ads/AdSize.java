/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. It serves no ad, so the screens load it and go on without one.
 */
package com.google.android.gms.ads;

public class AdSize {
	public static final int FULL_WIDTH = -1;

	public AdSize(int width, int height) {
	}
}
