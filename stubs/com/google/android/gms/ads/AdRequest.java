/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members the app
 * calls. It serves no ad, so the screens load it and go on without one.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	AdRequest() {
	}

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
