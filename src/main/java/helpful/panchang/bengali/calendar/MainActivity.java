/*
 * Shows a month-at-a-time 2015 calendar grid from a bundled JSON asset, with banner and
 * interstitial ads. onCreate assigns the static key strings, sizes the header images from the
 * screen width and starts LoadCalendarTask. That task reads entries startIndex to endIndex of the
 * asset's "data" array into calendarData and then rebinds the seven-column grid. The next and
 * previous buttons shift that window by 35 entries, one month, and start a new task. A tap on a
 * dated cell opens FullDate or Choghadiya depending on the "Menu" extra.
 */
package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CalendarGridAdapter;
import unnamed.JsonLoader;

public class MainActivity extends Activity {
	/**
	 * These are the key names for the JSON fields, the row maps and the intent extras. They stay
	 * null until onCreate assigns them, so loading must start after that.
	 */
	public static String angarikaFlag;
	public static String amasPoonam;
	public static String amasPoonamFlag;
	public static String ast;
	public static String box;
	public static String ctTithi;
	public static String date;
	public static String day;
	public static String month;
	public static String year;
	public static String moonSet;
	public static String moonRise;
	public static String mahino;
	public static String majorTithi;
	public static String paksh;
	public static String savant;
	public static String festivalEnglish;
	public static String festivalHindi;
	public static String festivalFlag;
	public static String holidayComment;
	public static String holidayFlag;
	public static String serialNo;
	public static String ekadashiChaturthi;
	public static String tithi;
	public static String uday;

	Button nextMonthButton;
	Button prevMonthButton;
	GridView calendarGrid;
	ImageView sunIcon;
	ImageView moonIcon;
	ImageView marsIcon;
	ImageView mercuryIcon;
	ImageView jupiterIcon;
	ImageView venusIcon;
	ImageView saturnIcon;
	ImageView logoImage;
	String menuType;
	int screenWidth;
	TextView monthTitle;
	private InterstitialAd interstitialAd;
	/**
	 * Entries from startIndex (inclusive) to endIndex (exclusive) form the shown month: 35 cells,
	 * five rows of seven. The windows run from 0–35 (January) to 385–420 (December).
	 */
	int endIndex = 35;
	int startIndex = 0;
	/**
	 * Holds one HashMap per cell for the shown month; it is replaced by a new list before each
	 * load.
	 */
	ArrayList calendarData = new ArrayList();
	JSONArray dataArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AdRequest.Builder builder = new AdRequest.Builder();
		((AdView) findViewById(R.id.adView)).loadAd(builder.build());
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial));
		AdRequest interstialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstialRequest);
		// The "Menu" extra decides what a cell tap opens; it is compared with "Calendar" and
		// "Choghadiya".
		menuType = getIntent().getStringExtra("Menu");
		serialNo = "No";
		year = "Year";
		box = "Box";
		month = "Month";
		date = "Date";
		day = "Day";
		savant = "Savant";
		mahino = "Mahino";
		paksh = "Paksh";
		tithi = "Tithi";
		uday = "Uday";
		ast = "Ast";
		ctTithi = "CT_Tithi";
		majorTithi = "Major_Tithi";
		amasPoonam = "Amas_Poonam";
		amasPoonamFlag = "Amas_Poonam_Flag";
		ekadashiChaturthi = "Ekadashi_Chaturthi";
		holidayFlag = "Holiday_Flag";
		angarikaFlag = "Angarika_Flag";
		moonRise = "Moon_Rise";
		moonSet = "Moon_Set";
		festivalHindi = "Festival_Hindi";
		festivalEnglish = "Festival_Egnlish";
		festivalFlag = "Festival_Flag";
		holidayComment = "Holiday_Comment";
		calendarGrid = findViewById(R.id.gridView1);
		nextMonthButton = findViewById(R.id.btn_NextMonth);
		prevMonthButton = findViewById(R.id.btn_PrevMonth);
		monthTitle = findViewById(R.id.textView1);
		sunIcon = findViewById(R.id.imageView1);
		moonIcon = findViewById(R.id.imageView2);
		marsIcon = findViewById(R.id.imageView3);
		mercuryIcon = findViewById(R.id.imageView4);
		jupiterIcon = findViewById(R.id.imageView5);
		venusIcon = findViewById(R.id.imageView6);
		saturnIcon = findViewById(R.id.imageView7);
		logoImage = findViewById(R.id.imageView8);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// The text size scales with screen width: a 1080 px wide screen gives 1080 / 30 = 36 sp.
		monthTitle.setTextSize(screenWidth / 30);
		monthTitle.setText("January - 2015");
		// The logo is half the screen wide and a seventh of it tall, for example 540 × 154 px on a
		// 1080 px screen.
		RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 7);
		// Places the logo at the top, between the month buttons.
		logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.btn_NextMonth);
		logoLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.btn_PrevMonth);
		logoImage.setLayoutParams(logoLayoutParams);
		logoImage.setImageResource(R.drawable.shree_logo);
		// One shared params object makes each planet icon a square a seventh of the screen wide
		// (154 px at 1080), so seven fit across a row.
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(screenWidth / 7, screenWidth / 7);
		sunIcon.setLayoutParams(iconLayoutParams);
		moonIcon.setLayoutParams(iconLayoutParams);
		marsIcon.setLayoutParams(iconLayoutParams);
		mercuryIcon.setLayoutParams(iconLayoutParams);
		jupiterIcon.setLayoutParams(iconLayoutParams);
		venusIcon.setLayoutParams(iconLayoutParams);
		saturnIcon.setLayoutParams(iconLayoutParams);
		sunIcon.setImageResource(R.drawable.ravi);
		moonIcon.setImageResource(R.drawable.som);
		marsIcon.setImageResource(R.drawable.mangal);
		mercuryIcon.setImageResource(R.drawable.budh);
		jupiterIcon.setImageResource(R.drawable.guru);
		venusIcon.setImageResource(R.drawable.sukra);
		saturnIcon.setImageResource(R.drawable.sani);

		// The first load uses the initial window 0–35, January, matching the title set above.
		new LoadCalendarTask().execute();
		calendarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av,
			                        View view, int position, long id) {
				// The interstitial is attempted first. Cells whose Date value is "-" hold no day,
				// so the tap stops there.
				showInterstitial();
				if (!((HashMap) calendarData.get(position)).get(date).equals("-")) {
					if (menuType.equals("Calendar")) {
						Intent fullDateIntent = new Intent(MainActivity.this, FullDate.class);
						fullDateIntent.putExtra("position", position);
						// FullDate gets the tapped position and the whole month list, which is put
						// in the intent as a list of HashMaps.
						fullDateIntent.putParcelableArrayListExtra("data", calendarData);
						startActivity(fullDateIntent);
					}
					if (menuType.equals("Choghadiya")) {
						Intent choghadiyaIntent = new Intent(MainActivity.this, Choghadiya.class);
						HashMap<String, String> choghadiyaMap = (HashMap) calendarData.get(position);
						// Choghadiya gets only the tapped cell's month and date, under the extra
						// keys "Month" and "Date".
						choghadiyaIntent.putExtra(month, choghadiyaMap.get(month).toString());
						choghadiyaIntent.putExtra(date, choghadiyaMap.get(date).toString());
						startActivity(choghadiyaIntent);
					}
				}
			}
		});
		nextMonthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run from the highest endIndex down. Each branch raises endIndex by 35, so
				// the later, smaller checks can't match the new value, and one click moves exactly
				// one month. For example, 35 becomes window 35–70 (February). At 385 the window
				// becomes 385–420 (December) and the next button is hidden.
				if (endIndex == 385) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					new LoadCalendarTask().execute();
					monthTitle.setText("December - 2015");
					nextMonthButton.setVisibility(View.INVISIBLE);
				}
				if (endIndex == 350) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("November - 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 315) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("October - 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 280) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("September - 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 245) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("August- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 210) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("July - 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 175) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("June- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 140) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("May- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 105) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("April - 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 70) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("March- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 35) {
					startIndex = endIndex;
					endIndex = (startIndex + 35);
					monthTitle.setText("February - 2015");
					new LoadCalendarTask().execute();
					prevMonthButton.setVisibility(View.VISIBLE);
				}
			}
		});
		prevMonthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This mirrors the next handler with checks in ascending order, since each branch
				// lowers endIndex. endIndex − 70 gives the previous window's start: 105 becomes
				// 35–70 (February), and 70 becomes 0–35 (January) and hides the previous button.
				// At 420 the next button is shown again.
				if (endIndex == 70) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					new LoadCalendarTask().execute();
					monthTitle.setText("January - 2015");
					prevMonthButton.setVisibility(View.INVISIBLE);
				}
				if (endIndex == 105) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("February- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 140) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("March- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 175) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("April- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 210) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("May- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 245) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("June- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 280) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("July - 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 315) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("August- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 350) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("September - 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 385) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("October- 2015");
					new LoadCalendarTask().execute();
				}
				if (endIndex == 420) {
					startIndex = endIndex - 70;
					endIndex -= 35;
					monthTitle.setText("November- 2015");
					new LoadCalendarTask().execute();
					nextMonthButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * The ad is shown only once it has loaded; otherwise the tap goes on without an ad. It is
	 * loaded once, in onCreate.
	 */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Loads one month. onPreExecute, on the UI thread, swaps in an empty list and shows a spinner
	 * that can't be cancelled. doInBackground fills the list from the current window.
	 * onPostExecute rebinds the grid and dismisses the spinner.
	 */
	class LoadCalendarTask extends AsyncTask<String, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected Void doInBackground(
				String parameters[]) {


			InputStream is = null;
			// The asset is reopened and reparsed on every month change. A failed open is only
			// logged, and the stream stays null when it reaches JsonLoader.
			try {
				is = getAssets().open("BengaliCalendar2015.json");
			} catch (IOException e) {
				e.printStackTrace();
			}


			JSONObject jsonObject = new JsonLoader().load(is);

			try {
				dataArray = jsonObject.getJSONArray("data");
					// Each row copies 25 fields under the same key names. A missing field or index
					// throws JSONException, which ends the loop and keeps the rows read so far.
					for (int i = startIndex; i < endIndex; i++) {
						JSONObject c = dataArray.getJSONObject(i);
						Log.d("URL", c.toString());
						HashMap calendarMap = new HashMap();
						calendarMap.put(serialNo, c.get(serialNo));
						calendarMap.put(year, c.get(year));
						calendarMap.put(box, c.get(box));
						calendarMap.put(month, c.get(month));
						calendarMap.put(date, c.get(date));
						calendarMap.put(day, c.get(day));
						calendarMap.put(savant, c.get(savant));
						calendarMap.put(mahino, c.get(mahino));
						calendarMap.put(paksh, c.get(paksh));
						calendarMap.put(tithi, c.get(tithi));
						calendarMap.put(uday, c.get(uday));
						calendarMap.put(ast, c.get(ast));
						calendarMap.put(ctTithi, c.get(ctTithi));
						calendarMap.put(majorTithi, c.get(majorTithi));
						calendarMap.put(amasPoonam, c.get(amasPoonam));
						calendarMap.put(amasPoonamFlag, c.get(amasPoonamFlag));
						calendarMap.put(ekadashiChaturthi, c.get(ekadashiChaturthi));
						calendarMap.put(holidayFlag, c.get(holidayFlag));
						calendarMap.put(angarikaFlag, c.get(angarikaFlag));
						calendarMap.put(moonRise, c.get(moonRise));
						calendarMap.put(moonSet, c.get(moonSet));
						calendarMap.put(festivalHindi, c.get(festivalHindi));
						calendarMap.put(festivalEnglish, c.get(festivalEnglish));
						calendarMap.put(festivalFlag, c.get(festivalFlag));
						calendarMap.put(holidayComment, c.get(holidayComment));
						calendarData.add(calendarMap);
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			updateGrid(result);
		}

		@Override
		protected void onPreExecute() {
			// A new list on the UI thread before the background fill starts: the grid keeps the
			// old month's list until updateGrid hands it this one, so it never mixes months.
			calendarData = new ArrayList();
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Please wait...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			super.onPreExecute();
		}

		/**
		 * Runs on the UI thread from onPostExecute. It binds a new CalendarGridAdapter over this
		 * load's list, laid out in 7 columns, one per weekday.
		 */
		protected void updateGrid(Void result) {
			super.onPostExecute(result);
			calendarGrid.setAdapter(new CalendarGridAdapter(MainActivity.this, calendarData, screenWidth));
			calendarGrid.setNumColumns(7);
			progressDialog.dismiss();
		}

	}
}
