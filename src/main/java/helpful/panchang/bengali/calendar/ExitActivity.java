/*
 * Shows the exit screen: a native ad added to the adView container and, when a network connection
 * is present, a grid of app entries from AppInfo.loadApps that open a store listing when tapped.
 * onCreate does all the setup. goNext and goExit are view click handlers that move on to
 * MenuScreen or end the activity and the process. isOnline decides whether the grid is built;
 * without a connection only the no-internet view is shown.
 */
package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

import unnamed.AppInfo;
import unnamed.ImageGridAdapter;

public class ExitActivity extends Activity {
	private static final String TAG = ExitActivity.class.getSimpleName();
	GridView gridView;
	private DisplayMetrics displayMetrics;
	private NativeExpressAdView nativeAdView;
	private LayoutInflater layoutInflater;
	boolean loaded = false;
	ArrayList<AppInfo> apps = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		LinearLayout layout = findViewById(R.id.adView);
		layout.setOrientation(LinearLayout.VERTICAL);
		nativeAdView = new NativeExpressAdView(this);
		// The native ad spans the full width and is 298 dp tall, stacked in the vertical
		// container.
		nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 298));
		nativeAdView.setAdUnitId(getResources().getString(R.string.native_ad));
		AdRequest.Builder builder = new AdRequest.Builder();
		// The emulator is registered as a test device, so runs on an emulator receive test ads.
		builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		layout.addView(nativeAdView);
		nativeAdView.loadAd(builder.build());
		displayMetrics = new DisplayMetrics();
		if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
		}
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		if (isOnline()) {
			layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			apps = AppInfo.loadApps();
			// The grid is built only when loadApps returns at least one entry; an empty list
			// leaves the grid without an adapter.
			if (apps.size() > 0) {
				ImageGridAdapter adapter = new ImageGridAdapter(this, apps, 6);
				gridView = findViewById(R.id.adGrid);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> av,
					                        View view, int position, long id) {
						// Taps do nothing unless more than one app was loaded.
						if (apps.size() > 1) {
							try {
								// Position maps to apps index position + 6, the same offset of 6
								// handed to ImageGridAdapter. The market: URI opens the store app,
								// and when no activity handles it, the https listing below is
								// opened instead.
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + apps.get(position + 6).getPackageName()
										.toString())));
							} catch (ActivityNotFoundException e) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + apps.get(position + 6).getPackageName()
										.toString())));
							}
						}
					}
				});
			}
		} else {
			// When offline, only the no-internet view is made visible, and apps stays the empty
			// list from its initializer.
			findViewById(R.id.nointernet).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Click handler that opens MenuScreen without finishing this activity.
	 */
	public void goNext(View v) {
		startActivity(new Intent(this, MenuScreen.class));
	}

	/**
	 * Click handler that finishes the screen, also removes the task on API 21 and later, moves the
	 * task back and then ends the process.
	 */
	public void goExit(View v) {
        finish();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        startActivity(new Intent(ExitActivity.this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 112 is handled: if write-storage access is still missing, the same
		// request is issued again under 112. Other codes are ignored.
		switch (requestCode) {
			case 112:
				boolean allGranted = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
				if (!allGranted) {
					requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * True only when there is an active network that reports it is connected; a null active
	 * network gives false.
	 */
	protected boolean isOnline() {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
