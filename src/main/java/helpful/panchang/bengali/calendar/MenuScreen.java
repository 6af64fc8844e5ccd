/*
 * Shows a menu of six image buttons that each open another screen, and loads a banner ad and an
 * interstitial ad when created. Calendar and Choghadiya both open MainActivity and differ only in
 * the "Menu" extra they pass. Monthly, yearly and more-apps open YearlyPanchang with a "value"
 * extra holding the page it should load. Each button also calls showInterstitial, which shows the
 * ad only once it has finished loading. Pressing back finishes this screen and starts ExitActivity
 * in a fresh task.
 */
package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MenuScreen extends Activity {
	
	ImageView calendarImage;
	ImageView choghadiyaImage;
	ImageView monthlyPanchangImage;
	ImageView yearlyPanchangImage;
	ImageView contactUsImage;
	ImageView moreAppsImage;
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_screen);
		
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest bannerRequest = new AdRequest.Builder()
	        .build();
	    mAdView.loadAd(bannerRequest);

	    // The interstitial is created and its load requested once, here, so it exists before any
	    // button handler below can call showInterstitial.
	    interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial));
		AdRequest adRequest = new AdRequest.Builder()
	        .build();
	    interstitialAd.loadAd(adRequest);
	    
		calendarImage = findViewById(R.id.imgMenuCalendar);
		choghadiyaImage = findViewById(R.id.imgMenuChoghadiya);
		monthlyPanchangImage = findViewById(R.id.imgMenuMonthlyPanchang);
		yearlyPanchangImage = findViewById(R.id.imgMenuYearlyPanchang);
		contactUsImage = findViewById(R.id.imgMenuContactUs);
		moreAppsImage = findViewById(R.id.imgMenuMoreApps);
		
		calendarImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MenuScreen.this, MainActivity.class);
				// MainActivity receives "Calendar" under the "Menu" key; the Choghadiya handler
				// reuses the same activity with a different value.
				intent.putExtra("Menu", "Calendar");
				startActivity(intent);
				showInterstitial();
			}
		});
		
		choghadiyaImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MenuScreen.this, MainActivity.class);
				intent.putExtra("Menu", "Choghadiya");
				startActivity(intent);
				showInterstitial();
			}
		});
		
		monthlyPanchangImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(MenuScreen.this,YearlyPanchang.class);
				// YearlyPanchang reads the "value" extra as the URL for its WebView; here it is a
				// page bundled in the app's assets.
				intent.putExtra("value", "file:///android_asset/monthly/home.html");
				startActivity(intent);
				showInterstitial();
			}
		});
		
		yearlyPanchangImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(MenuScreen.this,YearlyPanchang.class);
				intent.putExtra("value", "file:///android_asset/yearly/yearly_panchang.html");
				startActivity(intent);
				showInterstitial();
			}
		});
		
		moreAppsImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store page is remote, so connectivity is checked first; when offline only a
				// toast is shown and neither the screen nor the ad opens.
				if(isOnline())
				{
					Intent intent = new Intent(MenuScreen.this,YearlyPanchang.class);
					intent.putExtra("value", "https://play.google.com/store/apps/developer?id=Example+Developer");
					startActivity(intent);
					showInterstitial();
				}
				else
				{
					Toast.makeText(MenuScreen.this, "Network problem.", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		contactUsImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other handlers, this one shows the ad before navigating; the market:
				// URI hands this app's own package name to a store app so it opens this app's
				// listing.
				showInterstitial();
				Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(Uri.parse("market://details?id="+getPackageName()));
    			startActivity(intent);

			}
		});
		
	}
	
	/**
	 * Returns true only when an active network exists and reports itself connected; a null result
	 * from getActiveNetworkInfo counts as offline.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnected()) {
	        return true;
	    }
	    return false;
	}
	
	public void showInterstitial() {
		 // If the ad has not finished loading, nothing is shown, and the navigation already
		 // started by the caller goes ahead without an ad.
		 if (interstitialAd.isLoaded()) {
		      interstitialAd.show();
		    }
		    
	}

	@Override
	public void onBackPressed() { 
		 
        this.finish();
        
	// NEW_TASK with CLEAR_TASK starts ExitActivity in a task emptied of its earlier activities,
	// and EXCLUDE_FROM_RECENTS keeps that task out of the recent-apps list.
	Intent i = new Intent(this,ExitActivity.class);
	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

}
