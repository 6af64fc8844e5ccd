/*
 * Shows the page named by the "value" extra in a zoomable WebView, with a banner ad and an
 * interstitial ad loaded when the screen starts. The back key steps back through the WebView's
 * history and closes the screen only when no earlier page is left.
 */
package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class YearlyPanchang extends Activity {
	
	WebView webView;
	private InterstitialAd interstitialAd;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yearly_panchang);
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest bannerRequest = new AdRequest.Builder()
	        .build();
	    mAdView.loadAd(bannerRequest);

	    interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial));
		AdRequest adRequest = new AdRequest.Builder()
	        .build();
	    interstitialAd.loadAd(adRequest);
		
		webView = findViewById(R.id.webView1);
		
		WebSettings setting = webView.getSettings();
		setting.setBuiltInZoomControls(true);
		// A 25 percent initial scale, together with the wide viewport, opens wide pages zoomed out
		// so more of the page is visible at first.
		webView.setInitialScale(25);
		webView.getSettings().setUseWideViewPort(true);
	
		webView.loadUrl(getIntent().getStringExtra("value"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the key-down of back is handled; returning true consumes it, so the default back
	    // action, which would close the screen, does not run while history remains.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
	    	if(webView.canGoBack()){
	    		webView.goBack();
	    	}
	    	else{
	    		finish();
	    	}
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

}
