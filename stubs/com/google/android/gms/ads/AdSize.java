/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. It serves no ad, so the screens load it and go on without one.
 */
package com.google.android.gms.ads;

public class AdSize {
	public static final int FULL_WIDTH = -1;

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
