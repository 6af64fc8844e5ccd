/*
 * Runs the entry screen: it shows a native express ad, then fetches a catalog of apps over HTTP in
 * a background task and lists them in a grid whose items open each app's store page. onCreate
 * builds the ad, checks connectivity (showing a no-internet view when offline) and starts
 * LoadAppsTask. The task's doInBackground fills the shared appList through fetchAppList, and
 * onPostExecute builds the grid from that list on the UI thread. goNext moves on to MenuScreen,
 * while the back button does nothing here. The ad view is resumed, paused and destroyed along with
 * the activity.
 */
package helpful.panchang.bengali.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo;
import unnamed.ImageGridAdapter;

public class StartActivity extends Activity {
	Context context;

	private static final String TAG = StartActivity.class.getSimpleName();
	private DisplayMetrics displayMetrics;
	private NativeExpressAdView adView;
	private LayoutInflater layoutInflater;

	boolean initialized = false;

	/**
	 * The list is shared across threads: fetchAppList appends to it on the background thread, and
	 * showAppGrid reads it on the UI thread after the task completes. When online, onCreate
	 * replaces it with AppInfo.createList() before starting the task, so fetched entries are added
	 * after whatever that call returns.
	 */
	ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
	GridView appGrid;
	/**
	 * The request code that onRequestPermissionsResult matches on.
	 */
	private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 112;  
	boolean clickLocked = false;

	/**
	 * Resets clickLocked to false whenever it is run.
	 */
	private final Runnable clickUnlocker = new Runnable() {

		public void run() {
			clickLocked = false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		// Find the Google ad view in the layout.
		LinearLayout layout= findViewById(R.id.adView);
		layout.setOrientation(LinearLayout.VERTICAL);
		adView =new NativeExpressAdView(this);
		// Width follows the screen; the height is 298 density-independent pixels.
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH,298));
		adView.setAdUnitId(getResources().getString(R.string.native_ad));
		AdRequest.Builder builder = new AdRequest.Builder();

 	   	// Registers the emulator as a test device, so ad requests made from it get test ads.
 	   	builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
 	   	layout.addView(adView);
		adView.loadAd(builder.build());
		
		context=this;
		displayMetrics =new DisplayMetrics();
		int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if(permissionCheck== PackageManager.PERMISSION_GRANTED){

		}
		

		// Fills displayMetrics with the size and density of the default display.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		if (isOnline()) {

			layoutInflater =(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			appList = AppInfo.createList();

		}
		else{

			findViewById(R.id.nointernet).setVisibility(View.VISIBLE);
		}

	
		// The task is started whether or not the device is online, because doInBackground repeats
		// the connectivity check itself.
		new LoadAppsTask().execute(new String[] { "http://catalog.example/www/apps.php" });
	}

	
	public void privacy_policy(View v)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/privacy-policy.html")));
	}

	/** Called when returning to the activity */
	@Override
	public void onResume(){
		super.onResume();
		// Relies on onCreate having already created adView; onResume always follows onCreate.
		adView.resume();
	}
	/** Called when leaving the activity */
	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	class LoadAppsTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Network access happens only here, off the UI thread; the method always returns null,
			// so showAppGrid receives a null message.
			if(isOnline())
			{
				fetchAppList();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String message) {
			showAppGrid(message);
		}

		protected void showAppGrid(String msg) {
			// An empty list, whether offline or after a failed fetch, leaves the grid without an
			// adapter.
			if (appList.size() > 0) {
				ImageGridAdapter imageGridAdapter = new ImageGridAdapter(StartActivity.this, appList, 0);
				appGrid = findViewById(R.id.adGrid);
				appGrid.setAdapter(imageGridAdapter);
				appGrid.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
						// Ignores clicks on positions outside the list.
						if (appList.size() > position) {
							try {
								// The market: URI opens a store app; if none can handle it, the
								// ActivityNotFoundException branch opens the same listing as an
								// https page in a browser.
								startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ appList.get(position).getPackageName().toString())));
							} catch (ActivityNotFoundException e) {
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/details?id="
												+ appList.get(position).getPackageName().toString())));
							}
						}
					}
				});
			}

		}

	}

	public void goNext(View v) {
		// Finishing first takes this screen off the back stack, so pressing back in MenuScreen
		// does not return here.
		finish();
		startActivity(new Intent(this, MenuScreen.class));
	}

	/**
	 * The empty body swallows the back button, so goNext is the only way forward from this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	public void fetchAppList() {

		HttpClient httpclient=new DefaultHttpClient();
		HttpResponse response = null;
		try {
			// Sends a POST whose URL-encoded form body carries one field, "pid", set to this app's
			// package name.
			HttpPost httppost = new HttpPost("http://catalog.example/www/apps.php");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid", getPackageName()));
			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {
				response = httpclient.execute(httppost);
			} catch (IOException e) {
				e.printStackTrace(); 
			}
			// The response body is read into a string and logged before it is parsed.
			String resp=EntityUtils.toString(response.getEntity());
			Log.w("msg",""+resp.toString());

			JSONObject jsonObject = null;
			try {
				jsonObject=new JSONObject(resp);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The JSON is expected to be an object holding an "app_list" array whose entries each
			// have app_name, package_name and infinity_icon. A missing key throws JSONException,
			// which the outer catch handles, so earlier entries stay in the list: with three
			// entries where the second lacks package_name, only the first is added.
			JSONArray jsonArray = jsonObject.getJSONArray("app_list");
			for(int i=0; i<jsonArray.length(); i++)
			{
				JSONObject appEntry=jsonArray.getJSONObject(i);

				String appname = appEntry.getString("app_name");
				String pkgname = appEntry.getString("package_name");
				String infinityIconName = appEntry.getString("infinity_icon");

				AppInfo ai=new AppInfo();
				ai.setAppName(appname);
				ai.setPackageName(pkgname);
				ai.setIconName(infinityIconName);
				
				appList.add(ai);

			}

		} catch (ClientProtocolException e1){

			e1.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();	
		} finally {
			// Shuts down the HTTP client's connections on every path, whether the request
			// succeeded or failed.
			httpclient.getConnectionManager().shutdown();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For the storage request it checks the permission again and, if it is still not granted,
		// asks once more, so each denial brings up another request.
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
			boolean granted=(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			if(!granted){
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
			}
			return;
		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; if there is no
	 * active network, the result is false.
	 */
	protected boolean isOnline() {
		ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}

		return false;
	}

}
