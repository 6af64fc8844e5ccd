/*
 * Shows one calendar day in full. The day is taken as a map from a list passed in the launching
 * intent, at the passed position. onCreate sizes and places each widget as a percentage of the
 * screen width, fills texts and icons from the day map, and lets later flag checks repaint the
 * cell background over earlier ones. A note icon saves a per-day note in shared preferences. The
 * options menu either opens the Choghadiya screen for this month and date, or runs ShareTask.
 * ShareTask reads the matching day and night rows from a bundled JSON asset off the main thread,
 * then sends a plain-text summary. currentDateData and the two choghadiya maps are the state
 * shared between onCreate, the menu actions and the task, and the note icon and both menu actions
 * first show the interstitial ad if one is loaded.
 */
package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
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

import unnamed.JsonLoader;

public class FullDate extends Activity {
	/**
	 * Raw list of per-day maps copied from the intent's "data" extra; position selects which entry
	 * this screen shows.
	 */
	ArrayList dateList = new ArrayList();
	ImageView moonSetIcon, moonRiseIcon, amasOrPoonamIcon, festivalIcon,
			sunSetIcon, ekadashiIcon, sunRiseIcon, shreeLogoIcon, addNoteIcon;
	TextView monthPakshTithiText, festivalNameText, sunRiseText, sunSetText,
			amasOrPoonamText, dayText, dateText, ekadashiText, commentText,
			moonRiseText, moonSetText;
	RelativeLayout rootLayout;
	ScrollView scrollView;
	/**
	 * The key strings are the field names read from each choghadiya JSON row, and also the keys
	 * under which ShareTask stores values in the day and night maps. They are assigned in
	 * onCreate, before any menu action can start the task.
	 */
	String keyNo, keyYear, keyMonth, keyDate, keyDay, keyDayNight, keyOne,
			keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight,
			choghadiyaText, shareText;

	/**
	 * Holds the asset's "data" array after ShareTask loads it; it is only read inside
	 * loadChoghadiya.
	 */
	JSONArray dataArray = null;
	/**
	 * The selected day's map; every value is fetched with a key constant from MainActivity and
	 * read again by openChoghadiya and ShareTask.
	 */
	HashMap currentDateData = new HashMap();
	/**
	 * Filled by ShareTask from rows whose Day_Night is "1". If several rows match the same date
	 * and month, the later row's values overwrite the earlier ones.
	 */
	HashMap dayChoghadiyaData = new HashMap();
	/**
	 * Same as the day map, but for rows whose Day_Night is "0".
	 */
	HashMap nightChoghadiyaData = new HashMap();
	// Interstitial ad
	private InterstitialAd interstitialAd;
	/**
	 * screenWidth is the base from which every size and margin below is derived, so the layout
	 * scales with the device width and not its height.
	 */
	int position, screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.full_date);
		// The banner lookup must follow setContentView, because findViewById only searches the
		// inflated layout.
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Interstitial ad
		interstitialAd = new InterstitialAd(this);
		// The interstitial is requested once here. showAd only displays it after loading finishes,
		// so taps made before then show no ad.
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstial));

		// Load ads into Interstitial Ads
		interstitialAd.loadAd(new AdRequest.Builder().build());
		// key
		keyNo = "No";
		keyYear = "Year";
		keyMonth = "Month";
		keyDate = "Date";
		keyDay = "Day";
		keyDayNight = "Day_Night";
		keyOne = "One";
		keyTwo = "Two";
		keyThree = "Three";
		keyFour = "Four";
		keyFive = "Five";
		keySix = "Six";
		keySeven = "Seven";
		keyEight = "Eight";

		// Every lookup below depends on setContentView having run. The params later cast to
		// RelativeLayout.LayoutParams assume each view's parent in the layout is a RelativeLayout.
		rootLayout = findViewById(R.id.relativeLayout1);
		monthPakshTithiText = findViewById(R.id.textMonthPakshTithi);
		festivalNameText = findViewById(R.id.textFestivalName);
		festivalIcon = findViewById(R.id.imageFestival);
		sunRiseIcon = findViewById(R.id.imageSunRise);
		sunRiseText = findViewById(R.id.textSunRiseTime);
		sunSetIcon = findViewById(R.id.imageSunSet);
		sunSetText = findViewById(R.id.textSunSetTime);
		amasOrPoonamText = findViewById(R.id.textAmasOrPoonam);
		amasOrPoonamIcon = findViewById(R.id.imageAmasOrPoonam);

		dayText = findViewById(R.id.textDay);
		dateText = findViewById(R.id.textDate);

		ekadashiIcon = findViewById(R.id.imageEkadashiOrChaturthi);
		ekadashiText = findViewById(R.id.textEkadashiOrChaturthi);
		shreeLogoIcon = findViewById(R.id.imgShreeLogo);
		commentText = findViewById(R.id.textComment);
		addNoteIcon = findViewById(R.id.imgAddNote);
		scrollView = findViewById(R.id.scrollView1);
		moonRiseIcon = findViewById(R.id.imageMoonRise);
		moonSetIcon = findViewById(R.id.imageMoonSet);
		moonRiseText = findViewById(R.id.textMoonRiseTime);
		moonSetText = findViewById(R.id.textMoonSetTime);

		// The intent must carry a "data" list. A missing extra yields null, and the ArrayList copy
		// constructor then throws.
		dateList = new ArrayList(getIntent().getParcelableArrayListExtra("data"));
		// Defaults to 0 when absent. The value must lie inside dateList, or the get at the end of
		// the layout code throws.
		position = getIntent().getIntExtra("position", 0);

		// The bundled font is applied to the month/tithi line, the new-moon or full-moon label and
		// the ekadashi label.
		Typeface vrinda = Typeface.createFromAsset(getAssets(), "vrinda.ttf");

		DisplayMetrics dmetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay()
				.getMetrics(dmetrics);
		int screenHeight = dmetrics.heightPixels;
		// Multiplying before dividing keeps integer precision: on a 1080-pixel-wide screen, 1080 *
		// 5 / 100 gives 54, while 5 / 100 first would give 0.
		screenWidth = dmetrics.widthPixels;

		// The scroll view is 90% of the width wide and 92% of the width tall (972 by 993 on a 1080
		// screen). It sits below the date cell and to the right of the note icon.
		RelativeLayout.LayoutParams scrollViewLp = new RelativeLayout.LayoutParams(
				screenWidth * 90 / 100, screenWidth * 92 / 100);
		scrollViewLp.addRule(RelativeLayout.BELOW, R.id.relativeLayout1);
		scrollViewLp.addRule(RelativeLayout.RIGHT_OF, R.id.imgAddNote);
		scrollView.setLayoutParams(scrollViewLp);

		// The note icon is a square 8% of the width per side (86 on 1080, since 8640 / 100
		// truncates), pushed in from the left by a further 5%.
		RelativeLayout.LayoutParams imageAddNoteLp = new RelativeLayout.LayoutParams(
				screenWidth * 8 / 100, screenWidth * 8 / 100);
		imageAddNoteLp.addRule(RelativeLayout.BELOW, R.id.relativeLayout1);
		imageAddNoteLp.leftMargin = imageAddNoteLp.leftMargin + screenWidth * 5
				/ 100;
		addNoteIcon.setLayoutParams(imageAddNoteLp);

		// The logo is half the width by a seventh of it (540 by 154 on 1080), centered at the top,
		// and the date cell is placed below it.
		RelativeLayout.LayoutParams shreeLogoLp = new RelativeLayout.LayoutParams(
				screenWidth / 2, screenWidth / 7);
		shreeLogoLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		shreeLogoLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		shreeLogoIcon.setBackgroundResource(R.drawable.shree_logo);
		shreeLogoIcon.setLayoutParams(shreeLogoLp);

		// The date cell is a square 90% of the width per side. Every child below is placed by
		// margins inside this square, so their positions scale with it.
		RelativeLayout.LayoutParams rootLayoutLp = new RelativeLayout.LayoutParams(
				screenWidth * 90 / 100, screenWidth * 90 / 100);
		rootLayoutLp.addRule(RelativeLayout.BELOW, R.id.imgShreeLogo);
		rootLayoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		rootLayout.setBackgroundResource(R.drawable.datecellbkg);
		rootLayout.setLayoutParams(rootLayoutLp);

		// The XML params are changed in place: the rules are added to any XML rules, and the
		// margins are added on top of the XML margins rather than replacing them.
		RelativeLayout.LayoutParams mahinoLp = (LayoutParams) monthPakshTithiText
				.getLayoutParams();
		mahinoLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		mahinoLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		mahinoLp.leftMargin = mahinoLp.leftMargin + screenWidth * 5 / 100;
		mahinoLp.topMargin = mahinoLp.topMargin + screenWidth * 3 / 100;
		// The one-argument setTextSize takes scaled pixels, so a 1080 width gives 32 sp, which the
		// device density then scales again.
		monthPakshTithiText.setTextSize(screenWidth * 3 / 100);
		monthPakshTithiText.setTypeface(vrinda, Typeface.BOLD);
		monthPakshTithiText.setLayoutParams(mahinoLp);

		RelativeLayout.LayoutParams festivalNameLp = (LayoutParams) festivalNameText
				.getLayoutParams();
		festivalNameLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

		festivalNameLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		festivalNameLp.leftMargin = festivalNameLp.leftMargin + screenWidth * 5
				/ 100;
		// The festival name sits 28% of the width down, and the 40% festival icon starts at 34%
		// down, so the icon falls just below the name on the left.
		festivalNameLp.topMargin = festivalNameLp.topMargin + screenWidth * 28
				/ 100;
		festivalNameText.setTextSize(screenWidth * 2 / 100);

		festivalNameText.setLayoutParams(festivalNameLp);

		RelativeLayout.LayoutParams festivalIconLp = new RelativeLayout.LayoutParams(
				screenWidth * 40 / 100, screenWidth * 40 / 100);
		festivalIconLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		festivalIconLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		festivalIconLp.leftMargin = festivalIconLp.leftMargin + screenWidth * 3
				/ 100;
		festivalIconLp.topMargin = festivalIconLp.topMargin + screenWidth * 34
				/ 100;
		festivalIcon.setLayoutParams(festivalIconLp);

		// Sun icons and times run along the bottom-left using left margins; the moon items further
		// down are measured from the right edge instead.
		RelativeLayout.LayoutParams sunriseLp = new RelativeLayout.LayoutParams(
				screenWidth * 10 / 100, screenWidth * 5 / 100);
		sunriseLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		sunriseLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		sunriseLp.leftMargin = sunriseLp.leftMargin + screenWidth * 3 / 100;
		sunriseLp.bottomMargin = sunriseLp.bottomMargin + screenWidth * 5 / 100;
		sunRiseIcon.setImageResource(R.drawable.sunrise);
		sunRiseIcon.setLayoutParams(sunriseLp);

		RelativeLayout.LayoutParams sunriseTimeLp = (LayoutParams) sunRiseText
				.getLayoutParams();
		sunriseTimeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		sunriseTimeLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		sunriseTimeLp.leftMargin = sunriseTimeLp.leftMargin + screenWidth * 13
				/ 100;
		sunriseTimeLp.bottomMargin = sunriseTimeLp.bottomMargin + screenWidth
				* 3 / 100;
		// Rise and set times use a fixed 12 sp, unlike the labels sized from screenWidth.
		sunRiseText.setTextSize(12f);
		sunRiseText.setLayoutParams(sunriseTimeLp);

		RelativeLayout.LayoutParams sunsetLp = new RelativeLayout.LayoutParams(
				screenWidth * 10 / 100, screenWidth * 5 / 100);
		sunsetLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		sunsetLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		sunsetLp.leftMargin = sunsetLp.leftMargin + screenWidth * 25 / 100;
		sunsetLp.bottomMargin = sunsetLp.bottomMargin + screenWidth * 5 / 100;
		sunSetIcon.setImageResource(R.drawable.sunset);
		sunSetIcon.setLayoutParams(sunsetLp);

		RelativeLayout.LayoutParams sunsetTimeLp = (LayoutParams) sunSetText
				.getLayoutParams();
		sunsetTimeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		sunsetTimeLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		sunsetTimeLp.leftMargin = sunsetTimeLp.leftMargin + screenWidth * 34
				/ 100;
		sunsetTimeLp.bottomMargin = sunsetTimeLp.bottomMargin + screenWidth * 3
				/ 100;
		sunSetText.setTextSize(12f);
		sunSetText.setLayoutParams(sunsetTimeLp);

		RelativeLayout.LayoutParams moonRiseLp = new RelativeLayout.LayoutParams(
				screenWidth * 10 / 100, screenWidth * 5 / 100);
		// The right margins decide the order from the right edge: moon rise icon at 31%, its time
		// at 23%, moon set icon at 10%, its time at 3%.
		moonRiseLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		moonRiseLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		moonRiseLp.rightMargin = moonRiseLp.rightMargin + screenWidth * 31
				/ 100;
		moonRiseLp.bottomMargin = moonRiseLp.bottomMargin + screenWidth * 4
				/ 100;
		moonRiseIcon.setImageResource(R.drawable.moon_rise);
		moonRiseIcon.setLayoutParams(moonRiseLp);

		RelativeLayout.LayoutParams moonRiseTimeLp = (LayoutParams) moonRiseText
				.getLayoutParams();
		moonRiseTimeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		moonRiseTimeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		moonRiseTimeLp.rightMargin = moonRiseTimeLp.rightMargin + screenWidth
				* 23 / 100;
		moonRiseTimeLp.bottomMargin = moonRiseTimeLp.bottomMargin + screenWidth
				* 3 / 100;
		moonRiseText.setTextSize(12f);
		moonRiseText.setLayoutParams(moonRiseTimeLp);

		RelativeLayout.LayoutParams moonSetLp = new RelativeLayout.LayoutParams(
				screenWidth * 10 / 100, screenWidth * 5 / 100);
		moonSetLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		moonSetLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		moonSetLp.rightMargin = moonSetLp.rightMargin + screenWidth * 10 / 100;
		moonSetLp.bottomMargin = moonSetLp.bottomMargin + screenWidth * 4 / 100;
		moonSetIcon.setImageResource(R.drawable.moon_set);
		moonSetIcon.setLayoutParams(moonSetLp);

		RelativeLayout.LayoutParams moonSetTimeLp = (LayoutParams) moonSetText
				.getLayoutParams();
		moonSetTimeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		moonSetTimeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		moonSetTimeLp.rightMargin = moonSetTimeLp.rightMargin + screenWidth * 3
				/ 100;
		moonSetTimeLp.bottomMargin = moonSetTimeLp.bottomMargin + screenWidth
				* 3 / 100;
		moonSetText.setTextSize(12f);
		moonSetText.setLayoutParams(moonSetTimeLp);

		RelativeLayout.LayoutParams amsOrPunLp = (LayoutParams) amasOrPoonamText
				.getLayoutParams();
		amsOrPunLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		amsOrPunLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		amsOrPunLp.rightMargin = amsOrPunLp.rightMargin + screenWidth * 17
				/ 100;
		amsOrPunLp.bottomMargin = amsOrPunLp.bottomMargin + screenWidth * 12
				/ 100;
		amasOrPoonamText.setTextSize(screenWidth * 3 / 100);
		amasOrPoonamText.setTypeface(vrinda);
		amasOrPoonamText.setLayoutParams(amsOrPunLp);

		RelativeLayout.LayoutParams amsOrPunIconLp = new RelativeLayout.LayoutParams(
				screenWidth * 10 / 100, screenWidth * 10 / 100);
		amsOrPunIconLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		amsOrPunIconLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		amsOrPunIconLp.rightMargin = amsOrPunIconLp.rightMargin + screenWidth
				* 5 / 100;
		amsOrPunIconLp.bottomMargin = amsOrPunIconLp.bottomMargin + screenWidth
				* 12 / 100;
		amasOrPoonamIcon.setLayoutParams(amsOrPunIconLp);

		// Day name and date number are stacked in the bottom-right corner, the date at 27% of the
		// width up and the day at 23%.
		RelativeLayout.LayoutParams dayLp = (LayoutParams) dayText
				.getLayoutParams();
		dayLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		dayLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		dayLp.rightMargin = dayLp.rightMargin + screenWidth * 5 / 100;
		dayLp.bottomMargin = dayLp.bottomMargin + screenWidth * 23 / 100;
		dayText.setTextSize(screenWidth * 2 / 100);
		dayText.setLayoutParams(dayLp);

		RelativeLayout.LayoutParams dateLp = (LayoutParams) dateText
				.getLayoutParams();
		dateLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		dateLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		dateLp.bottomMargin = dateLp.bottomMargin + screenWidth * 27 / 100;
		dateText.setTextSize(screenWidth * 8 / 100);
		dateText.setLayoutParams(dateLp);

		// The icon starts with the chaturthi image here; applyEkadashiIcon and the angarika check
		// below replace or clear it.
		RelativeLayout.LayoutParams ekdOrChaLp = new RelativeLayout.LayoutParams(
				screenWidth * 10 / 100, screenWidth * 10 / 100);
		ekdOrChaLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		ekdOrChaLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ekdOrChaLp.rightMargin = ekdOrChaLp.rightMargin + screenWidth * 5 / 100;
		ekdOrChaLp.topMargin = ekdOrChaLp.topMargin + screenWidth * 5 / 100;
		ekadashiIcon.setImageResource(R.drawable.chathurthi);
		ekadashiIcon.setLayoutParams(ekdOrChaLp);

		RelativeLayout.LayoutParams ectTextLp = (LayoutParams) ekadashiText
				.getLayoutParams();
		ectTextLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		ectTextLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		ectTextLp.rightMargin = ectTextLp.rightMargin + screenWidth * 5 / 100;
		ectTextLp.topMargin = ectTextLp.topMargin + screenWidth * 16 / 100;
		ekadashiText.setTextSize(screenWidth * 2 / 100);
		ekadashiText.setTypeface(vrinda);
		ekadashiText.setLayoutParams(ectTextLp);

		// The cast requires each list element to be a HashMap.
		currentDateData = (HashMap) dateList.get(position);

		// The leading "" makes the expression string concatenation for any value type. The month
		// and paksh values are joined with no space and the tithi follows after one space, and a
		// missing key prints as "null".
		monthPakshTithiText
				.setText(""
						+ currentDateData.get(MainActivity.mahino)
						+ currentDateData.get(MainActivity.paksh)
						+ " "
						+ currentDateData.get(MainActivity.tithi));
		// "-" is the placeholder for no festival and blanks the label. A missing key makes
		// toString throw here, as in the similar checks below.
		if (currentDateData.get(MainActivity.festivalHindi).toString()
				.equals("-"))
			festivalNameText.setText("");
		else
			festivalNameText.setText(currentDateData
					.get(MainActivity.festivalHindi).toString());

		// The English festival name picks the icon, and an unmatched name returns 0, which clears
		// the image.
		festivalIcon
				.setImageResource(festivalIconResource(currentDateData.get(
						MainActivity.festivalEnglish).toString()));
		// substring(0, 5) keeps the first five characters, so a value like "06:12:30" shows
		// "06:12". A value shorter than five characters throws.
		sunRiseText.setText(currentDateData.get(MainActivity.uday).toString()
				.substring(0, 5));
		sunSetText.setText(currentDateData.get(MainActivity.ast).toString()
				.substring(0, 5));

		// Moon times are shown as stored, without trimming.
		moonRiseText.setText(currentDateData.get(MainActivity.moonRise)
				.toString());
		moonSetText.setText(currentDateData.get(MainActivity.moonSet)
				.toString());

		if (currentDateData.get(MainActivity.amasPoonam).toString()
				.equals("-"))
			amasOrPoonamText.setText("");
		else
			amasOrPoonamText.setText(currentDateData
					.get(MainActivity.amasPoonam).toString());

		// The order matters because each step may repaint the cell background: the moon phase
		// first, then the ekadashi flag, then the angarika flag, and the last to set it wins. For
		// example, a day with amasPoonamFlag "1" and ekadashi flag "1" ends with the ekadashi
		// background.
		applyMoonPhase(currentDateData.get(MainActivity.amasPoonamFlag)
				.toString());

		applyEkadashiIcon(currentDateData.get(MainActivity.ekadashiChaturthi)
				.toString());

		dayText.setText(currentDateData.get(MainActivity.day).toString());
		dateText.setText(currentDateData.get(MainActivity.date).toString());
		// The label shows the ctTithi value, but whether it appears is decided by the
		// ekadashiChaturthi flag being other than "-".
		if (currentDateData.get(MainActivity.ekadashiChaturthi).toString()
				.equals("-"))
			ekadashiText.setText("");
		else
			ekadashiText.setText(currentDateData
					.get(MainActivity.ctTithi).toString());
		// This holiday comment is only the fallback; a saved note replaces it a few steps below.
		commentText.setText(currentDateData.get(MainActivity.holidayComment)
				.toString());

		// Flags "1" and "2" override the label set just above and force the chaturthi icon and
		// background, whatever the moon-phase and ekadashi steps chose. Any other value leaves
		// those results alone.
		if (currentDateData.get(MainActivity.angarikaFlag).toString()
				.equals("1")) {
			ekadashiText.setText("Sankashti Chaturthi");
			ekadashiIcon.setImageResource(R.drawable.chathurthi);
			rootLayout
					.setBackgroundResource(R.drawable.datecellbkg_chaturthi);
		} else if (currentDateData.get(MainActivity.angarikaFlag).toString()
				.equals("2")) {
			ekadashiText.setText("Angarika Sankashti Chaturthi");
			ekadashiIcon.setImageResource(R.drawable.chathurthi);
			rootLayout
					.setBackgroundResource(R.drawable.datecellbkg_chaturthi);
		}

		// Sunday or holidayFlag "1" paints the day and date red, and every other day is blue.
		// equals is called on the stored objects, so only String values can match.
		if ((currentDateData.get(MainActivity.day).equals("Sunday"))
				|| (currentDateData.get(MainActivity.holidayFlag).equals("1"))) {
			dateText.setTextColor(Color.RED);
			dayText.setTextColor(Color.RED);
		} else {
			dateText.setTextColor(Color.BLUE);
			dayText.setTextColor(Color.BLUE);

		}

		// The private "MyPref" file holds one note per day, and the same prefs object is captured
		// by the click handler below.
		final SharedPreferences prefs = getApplicationContext()
				.getSharedPreferences("MyPref", MODE_PRIVATE);

		// A note saved under this day's serial number replaces the holiday comment shown at the
		// step above; without one the comment stays. Notes are stored per day, keyed by the
		// serialNo value.
		commentText.setText(
				prefs.getString(currentDateData.get(MainActivity.serialNo)
						.toString(), commentText.getText().toString()), null);

		// Tapping the note icon opens a dialog to view and edit this day's note.
		addNoteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The ad is shown before the dialog is built, so it appears over the dialog.
				showAd();
				final SharedPreferences.Editor editor = prefs.edit();
				AlertDialog.Builder alert = new AlertDialog.Builder(
						FullDate.this);

				alert.setTitle("Shree Panchang Bengali");
				alert.setMessage("Note");

				// Set an EditText view to get user input
				final EditText input = new EditText(FullDate.this);
				alert.setView(input);
				// The field is prefilled with the saved note; with none saved, getString returns
				// null and the field starts empty.
				String note = prefs.getString(currentDateData
						.get(MainActivity.serialNo).toString(), null);
				input.setText(note);
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// OK always writes, even empty text, so an empty note replaces the
								// shown comment with blank text. commit writes the prefs
								// synchronously before the label updates.
								String value = input.getText().toString();
								editor.putString(currentDateData
										.get(MainActivity.serialNo).toString(),
										value);
								editor.commit();
								commentText.setText(value);
							}
						});

				// Cancel leaves both the stored note and the shown comment unchanged.
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Canceled.
							}
						});

				alert.show();
			}
		});
	}

	/**
	 * The menu comes from the activity_main menu resource; returning true makes it visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater()
				.inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true after their action; any other id falls through to the default
		// handling.
		switch (item.getItemId()) {
		case R.id.menu_choghadiya:
			openChoghadiya();
			break;
		case R.id.menu_share:
			share();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/*
	 * Opening Choghadiya
	 */
	public void openChoghadiya() {
		// The intent carries the day's month and date as strings, under the same key constants
		// used for the day map.
		showAd();
		Intent i = new Intent(FullDate.this, Choghadiya.class);
		i.putExtra(MainActivity.month, currentDateData.get(MainActivity.month)
				.toString());
		i.putExtra(MainActivity.date, currentDateData.get(MainActivity.date)
				.toString());
		startActivity(i);
	}

	/*
	 * SHARE
	 */

	public void share() {

		// execute with no arguments runs ShareTask's steps: spinner, background load, then share
		// text on the main thread.
		showAd();
		new ShareTask().execute();
	}

	/*
	 * Getting Monthname from Number
	 */

	public String monthName(String monthNumber) {
		// Only the exact strings "1" to "12" map to a name. Anything else, such as "01" or "13",
		// returns null, which the share text prints as "null".
		String month = null;
		if (monthNumber.equals("1"))
			month = "January";
		else if (monthNumber.equals("2"))
			month = "February";
		else if (monthNumber.equals("3"))
			month = "March";
		else if (monthNumber.equals("4"))
			month = "April";
		else if (monthNumber.equals("5"))
			month = "May";
		else if (monthNumber.equals("6"))
			month = "June";
		else if (monthNumber.equals("7"))
			month = "July";
		else if (monthNumber.equals("8"))
			month = "August";
		else if (monthNumber.equals("9"))
			month = "September";
		else if (monthNumber.equals("10"))
			month = "October";
		else if (monthNumber.equals("11"))
			month = "November";
		else if (monthNumber.equals("12"))
			month = "December";
		return month;

	}

	/**
	 * Setting moon icon based upon full moon,no moon and other.
	 */

	public void applyMoonPhase(String phase) {
		// "1" marks full moon and "0" new moon. Any other value keeps the icon and background
		// already set.
		if (phase.equals("1")) {
			amasOrPoonamIcon.setImageResource(R.drawable.fullmoon);
			rootLayout.setBackgroundResource(R.drawable.datecellbkg_poornima);
		} else if (phase.equals("0")) {
			amasOrPoonamIcon.setImageResource(R.drawable.nomoon);
			rootLayout.setBackgroundResource(R.drawable.datecellbkg_amavas);
		}
	}

	/**
	 * Setting Ekadashi and chaturthi icon.
	 */
	public void applyEkadashiIcon(String flag) {
		// "1" selects the ekadashi look and "0" the chaturthi look. Any other value clears the
		// icon with resource 0 but leaves the background from the moon-phase step.
		if (flag.equals("1")) {
			ekadashiIcon.setImageResource(R.drawable.ekadashiicon);
			rootLayout.setBackgroundResource(R.drawable.datecellbkg_ekadashi);
		} else if (flag.equals("0")) {
			ekadashiIcon.setImageResource(R.drawable.chathurthi);
			rootLayout.setBackgroundResource(R.drawable.datecellbkg_chaturthi);
		} else {
			ekadashiIcon.setImageResource(0);
		}
	}

	/**
	 * Setting Festival Icon.
	 */
	public int festivalIconResource(String festName) {
		// Matching is exact and case-sensitive, and the first equal branch wins. The initial value
		// is always overwritten, because the final else sets 0 for any unlisted name, including
		// the "-" placeholder.
		int iconId = R.drawable.ganesh_chaturthi;

		if (festName.equals("2016 Happy New Year"))
			iconId = R.drawable.new_year;

		else if (festName.equals("Guru Govind Singh Jayanti"))
			iconId = R.drawable.guru_govind_singh;
		else if (festName.equals("Sakat Chauth"))
			iconId = R.drawable.sakat_chauth;
		else if (festName.equals("Sankashti Chaturthi")
				|| festName.equals("Angarika Sankashti Chaturthi"))
			iconId = R.drawable.ganesh_chaturthi;
		else if (festName.equals("Swami Vivekanand Jayanti"))
			iconId = R.drawable.swami_vivekanand;
		else if (festName.equals("Bhogi"))
			iconId = R.drawable.bhogi;
		else if (festName.equals("Makar Sakranti"))
			iconId = R.drawable.makarsankranti;
		else if (festName.equals("Thiruvalluvar Day"))
			iconId = R.drawable.thiruvalluvar_day;
		else if (festName.equals("Subhas Chandra Bose Jayanti"))
			iconId = R.drawable.subhashchandra_boss;
		else if (festName.equals("Vasant Panchami"))
			iconId = R.drawable.vasant_panchmi;
		else if (festName.equals("Statehood Day"))
			iconId = R.drawable.statehood_day;
		else if (festName.equals("Republic Day"))
			iconId = R.drawable.republic_day;
		else if (festName.equals("Bhishma Ashtami"))
			iconId = R.drawable.bhishma_ashtami;
		else if (festName.equals("Bhishma Ekadasi"))
			iconId = R.drawable.bhishma_ekadashi;
		else if (festName.equals("Magha Purnima"))
			iconId = R.drawable.magha_purnima;
		else if (festName.equals("Kumbha Sankranti"))
			iconId = R.drawable.kumbha_sankranti;
		else if (festName.equals("Valentine's Day"))
			iconId = R.drawable.valentines_day;
		else if (festName.equals("Vijaya Ekadashi"))
			iconId = R.drawable.vijaya_ekadashi;
		else if (festName.equals("Maha Shivrathri"))
			iconId = R.drawable.maha_shivratri;
		else if (festName.equals("Chhatrapati Shivaji Maharaj Jayanti"))
			iconId = R.drawable.chhatrapati_shivaji;
		else if (festName.equals("Amalaki Ekadashi"))
			iconId = R.drawable.amalaki_ekadasi;
		else if (festName.equals("Holika Dahan"))
			iconId = R.drawable.holika_dahan;
		else if (festName.equals("Rangwali Holi"))
			iconId = R.drawable.rangavali_holi;
		else if (festName.equals("International Women's Day"))
			iconId = R.drawable.internation_womens_day;
		else if (festName.equals("Meena Sankranti"))
			iconId = R.drawable.meena_sankranti;
		else if (festName.equals("Papmochani Ekadashi"))
			iconId = R.drawable.pampochani_ekadashi;
		else if (festName.equals("Papmochani Ekadashi"))
			iconId = R.drawable.pampochani_ekadashi;
		else if (festName.equals("Surya Grahan"))
			iconId = R.drawable.surya_grahan;
		else if (festName.equals("Gudi Padwa"))
			iconId = R.drawable.gudi_padwa;
		else if (festName.equals("Gauri Puja"))
			iconId = R.drawable.gauri_pooja;
		else if (festName.equals("Yamuna Chhath"))
			iconId = R.drawable.yamuna_chhath;
		else if (festName.equals("Rama Navami"))
			iconId = R.drawable.ram_navmi;
		else if (festName.equals("Kamada Ekadashi"))
			iconId = R.drawable.kamda_ekadshi;
		else if (festName.equals("Fool's Day"))
			iconId = R.drawable.april_fools_day;
		else if (festName.equals("Mahavir Jayanti"))
			iconId = R.drawable.mahaveer_jayanti;
		else if (festName.equals("Good Friday"))
			iconId = R.drawable.good_firday;
		else if (festName.equals("Hanuman Jayanthi"))
			iconId = R.drawable.hanuman_jayanti;
		else if (festName.equals("Babu Jagjivan Ram Jayanti"))
			iconId = R.drawable.babu_jagjivan_ram;
		else if (festName.equals("Dr. B.R. Ambedkars Birthday"))
			iconId = R.drawable.ambedkar_jayanti;
		else if (festName.equals("Bengali New Year"))
			iconId = R.drawable.bangali_new_year;
		else if (festName.equals("Chithra Pournami"))
			iconId = R.drawable.chitra_pornima;
		else if (festName.equals("Parashurama Jayanti"))
			iconId = R.drawable.parashurama_jayanti;
		else if (festName.equals("Akshaya Tritiya"))
			iconId = R.drawable.akshay_trithiya;
		else if (festName.equals("Ganga Saptami"))
			iconId = R.drawable.ganga_saptami;
		else if (festName.equals("Sita Navami"))
			iconId = R.drawable.sita_navami;
		else if (festName.equals("Maharashtra Din"))
			iconId = R.drawable.maharashtra_din;
		else if (festName.equals("Mahavir Jayanti"))
			iconId = R.drawable.mahaveer_jayanti;
		else if (festName.equals(" Hazrat Alis Birthday"))
			iconId = R.drawable.hazratali_birthday;

		else if (festName.equals("Buddha Purnima"))
			iconId = R.drawable.buddha_purnima;
		else if (festName.equals("Narada Jayanti"))
			iconId = R.drawable.narada_jayanti;
		else if (festName.equals("Birthday of Rabindra Nath Tagore"))
			iconId = R.drawable.rabindranath_tagore;
		else if (festName.equals("Apara Ekadashi"))
			iconId = R.drawable.apara_ekdashi;
		else if (festName.equals("Vrishabha Sankranti"))
			iconId = R.drawable.vrishabha_sankranti;
		else if (festName.equals("Vat Savitri Vrat"))
			iconId = R.drawable.vat_savitri_vrat;
		else if (festName.equals("Shani Jayanti"))
			iconId = R.drawable.shani_jayanti;
		else if (festName.equals("Maharana Pratap Jayanti"))
			iconId = R.drawable.maharana_pratap;
		else if (festName.equals("Ganga Dussehra"))
			iconId = R.drawable.ganga_dussehra;
		else if (festName.equals("Puri Ratha Yathra"))
			iconId = R.drawable.puri_ratha_yatra;
		else if (festName.equals("Masik Vinayaka Chathurthi"))
			iconId = R.drawable.vinayaka_chaturthi;
		else if (festName.equals("Father's Day"))
			iconId = R.drawable.fathers_day;
		else if (festName.equals("Guru Purnima"))
			iconId = R.drawable.gurupoornima;
		else if (festName.equals("Jumat-ul-Wida"))
			iconId = R.drawable.juma_tul_wida;
		else if (festName.equals("Karka Sankranti"))
			iconId = R.drawable.karka_sankranti;
		else if (festName.equals("Ramadan (Eid al-Fitr)"))
			iconId = R.drawable.ramadan;
		else if (festName.equals("Devshayani Ekadashi"))
			iconId = R.drawable.devshayani_ekadashi;
		else if (festName.equals("Guru Purnima"))
			iconId = R.drawable.gurupoornima;
		else if (festName.equals("Independence Day"))
			iconId = R.drawable.independence_day;
		else if (festName.equals("Ganesh Chathurthi"))
			iconId = R.drawable.ganesh_chaturthi;
		else if (festName.equals("Nag Panchami"))
			iconId = R.drawable.naagpanchami;
		else if (festName.equals("Sheetla Saatam"))
			iconId = R.drawable.shitala_satam;
		else if (festName.equals("First Onam"))
			iconId = R.drawable.first_onam;
		else if (festName.equals("Raksha Bandhan"))
			iconId = R.drawable.raksha_bandhan;
		else if (festName.equals("Kajari Teej"))
			iconId = R.drawable.kajari_teej;
		else if (festName.equals("Krishna Janmashtami"))
			iconId = R.drawable.krishna_janmashtami;
		else if (festName.equals("Aja Ekadashi"))
			iconId = R.drawable.aja_ekadashi;
		else if (festName.equals("Surya Grahan"))
			iconId = R.drawable.surya_grahan;
		else if (festName.equals("Hartalika Teej"))
			iconId = R.drawable.hartalika_treej;
		else if (festName.equals("Ganesh Chaturthi"))
			iconId = R.drawable.ganesh_chaturthi;

		else if (festName.equals("Rishi Panchami"))
			iconId = R.drawable.rishi_panchami;
		else if (festName.equals("Radha Ashtami"))
			iconId = R.drawable.radha_shtami;
		else if (festName.equals("Bakrid (Eid al-Adha)"))
			iconId = R.drawable.bakri_eid;
		else if (festName.equals("Ganesh Visarjan"))
			iconId = R.drawable.ganesh_visarjan;
		else if (festName.equals("Bhadrapada Purnima"))
			iconId = R.drawable.bhadrapad_purnima;
		else if (festName.equals("Gandhi Jayanthi"))
			iconId = R.drawable.gandhi_jayanti;
		else if (festName.equals("Sarva Pitru Amavasya"))
			iconId = R.drawable.sarva_pitru_amavasya;
		else if (festName.equals("Navaratri - Starts"))
			iconId = R.drawable.navratri_start;
		else if (festName.equals("Saraswati Puja"))
			iconId = R.drawable.saraswati_puja;
		else if (festName.equals("Saraswati Avahan"))
			iconId = R.drawable.saraswati_avahan;
		else if (festName.equals("Durgashtami"))
			iconId = R.drawable.durga_ashtami;
		else if (festName.equals("Maha Navami"))
			iconId = R.drawable.maha_navami;
		else if (festName.equals("Dussehra"))
			iconId = R.drawable.dasara;
		else if (festName.equals("Sharad Purnima"))
			iconId = R.drawable.sarad_purnima;
		else if (festName.equals("Maharishi Valmiki Birthday"))
			iconId = R.drawable.maharishi_valmiki;
		else if (festName.equals("Karwa Chauth"))
			iconId = R.drawable.karwa_chauth;
		else if (festName.equals("Ahoi Ashtami"))
			iconId = R.drawable.ahoi_ashtami;
		else if (festName.equals("Rama Ekadashi"))
			iconId = R.drawable.rama_ekadashi;
		else if (festName.equals("Dhan Trayodashi"))
			iconId = R.drawable.dhan_tryodashi;
		else if (festName.equals("Narak Chaturdashi"))
			iconId = R.drawable.narak_chatudashi;
		else if (festName.equals("Lakshmi Poojan"))
			iconId = R.drawable.diwali_lakshami_puja;
		else if (festName.equals("Gowardhan Puja"))
			iconId = R.drawable.gordhan_pooja;
		else if (festName.equals("Bhai Beej"))
			iconId = R.drawable.bhai_dooj;
		else if (festName.equals("Laabh Panchami"))
			iconId = R.drawable.labh_panchmi;
		else if (festName.equals("Chhath Puja"))
			iconId = R.drawable.chhath_puja;
		else if (festName.equals("Kansa Vadh"))
			iconId = R.drawable.kansa_vadh;
		else if (festName.equals("Tulasi Vivah"))
			iconId = R.drawable.tulasi_vivah;
		else if (festName.equals("Guru Nanak Jayanti"))
			iconId = R.drawable.gurunanak_janmadin;
		else if (festName.equals("World AIDS Day"))
			iconId = R.drawable.worlds_aids_day;
		else if (festName.equals("Kalabhairav Jayanti"))
			iconId = R.drawable.kalabhairav_jayanti;
		else if (festName.equals("Masik Vinayaka Chathurthi"))
			iconId = R.drawable.vinayaka_chaturthi;
		else if (festName.equals("Vivah Panchami"))
			iconId = R.drawable.vivah_panchami;
		else if (festName.equals("Dattatreya Jayanti"))
			iconId = R.drawable.datatrey_jayanti;
		else if (festName.equals("Christmas"))
			iconId = R.drawable.christmas;
		else
			iconId = 0;

		return iconId;
	}

	/*** Show Ad **/
	public void showAd() {
		// Does nothing until the interstitial requested in onCreate has finished loading.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/*** SHARE TASK ***/

	class ShareTask extends AsyncTask<String, Void, Void> {
		/**
		 * Spinner shown in onPreExecute and dismissed in shareText. It blocks the screen while the
		 * asset is read on the background thread.
		 */
		ProgressDialog progressDialog;

		/**
		 * Scans every row of the bundled choghadiya asset and copies the rows whose Date and Month
		 * equal this day's date and month into the day or night map, chosen by Day_Night. Year is
		 * not compared.
		 */
		protected Void loadChoghadiya(String... args) {

			// If the asset cannot be opened, the exception is only printed and a null stream is
			// passed on to the loader.
			InputStream is = null;
			try {

				is = getAssets().open("Choghadiya_Bengali.json");

			} catch (IOException e) {
				e.printStackTrace();
			}
			// JsonLoader parses the stream into a JSONObject that is expected to have a top-level
			// "data" array.
			JsonLoader json = new JsonLoader();
			JSONObject jsonData = json.load(is);
			try {

				// A missing array or field throws JSONException. It is caught at the end, so the
				// maps keep whatever rows were copied before the failure.
				dataArray = jsonData.getJSONArray("data");

				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject object = dataArray.getJSONObject(i);
					// Adding data into HashMap
					Log.d("URL", object.toString());
					// getString also succeeds on numeric fields, returning their text, so the
					// comparison is always String to String on the JSON side.
					String date = object.getString(keyDate);
					// String.equals against the map values only matches when those values are
					// Strings with the same text, e.g. date "5" and month "1" on both sides.
					if ((date.equals(currentDateData.get(MainActivity.date)))
							&& object.getString(keyMonth).equals(currentDateData
									.get(MainActivity.month))) {

						// Day rows fill the day map; a Day_Night of anything but "1" or "0"
						// matches neither branch and is ignored.
						if (object.getString(keyDayNight).equals("1")) {
							dayChoghadiyaData.put(keyNo, object.getString(
									keyNo).toString());
							dayChoghadiyaData.put(keyYear, object.getString(
									keyYear).toString());
							dayChoghadiyaData.put(keyMonth, object.getString(
									keyMonth).toString());
							dayChoghadiyaData.put(keyDate, object.getString(
									keyDate).toString());
							dayChoghadiyaData.put(keyDay, object.getString(
									keyDay).toString());
							dayChoghadiyaData.put(keyDayNight, object.getString(
									keyDayNight).toString());

							dayChoghadiyaData.put(keyOne,
									object.getString(keyOne).toString());
							dayChoghadiyaData.put(keyTwo,
									object.getString(keyTwo).toString());
							dayChoghadiyaData.put(keyThree,
									object.getString(keyThree).toString());
							dayChoghadiyaData.put(keyFour,
									object.getString(keyFour).toString());
							dayChoghadiyaData.put(keyFive,
									object.getString(keyFive).toString());
							dayChoghadiyaData.put(keySix,
									object.getString(keySix).toString());
							dayChoghadiyaData.put(keySeven,
									object.getString(keySeven).toString());
							dayChoghadiyaData.put(keyEight,
									object.getString(keyEight).toString());

						}
						// Night rows fill the night map under the same keys.
						if (object.getString(keyDayNight).equals("0")) {
							nightChoghadiyaData.put(keyNo, object.getString(
									keyNo).toString());
							nightChoghadiyaData.put(keyYear, object.getString(
									keyYear).toString());
							nightChoghadiyaData.put(keyMonth, object.getString(
									keyMonth).toString());
							nightChoghadiyaData.put(keyDate, object.getString(
									keyDate).toString());
							nightChoghadiyaData.put(keyDay, object.getString(
									keyDay).toString());
							nightChoghadiyaData.put(keyDayNight,
									object.getString(keyDayNight).toString());

							nightChoghadiyaData.put(keyOne,
									object.getString(keyOne).toString());
							nightChoghadiyaData.put(keyTwo,
									object.getString(keyTwo).toString());
							nightChoghadiyaData.put(keyThree,
									object.getString(keyThree).toString());
							nightChoghadiyaData.put(keyFour,
									object.getString(keyFour).toString());
							nightChoghadiyaData.put(keyFive,
									object.getString(keyFive).toString());
							nightChoghadiyaData.put(keySix,
									object.getString(keySix).toString());
							nightChoghadiyaData.put(keySeven,
									object.getString(keySeven).toString());
							nightChoghadiyaData.put(keyEight,
									object.getString(keyEight).toString());

						}
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The task produces no result value; its output is left in the two shared maps.
			return null;
		}

		/**
		 * Runs on the main thread after the background scan. Both maps must hold all eight slot
		 * keys, or get(...).toString() throws, because nothing here checks for a missing row.
		 */
		protected void shareText(Void result) {
			super.onPostExecute(result);
			String festName = currentDateData.get(MainActivity.festivalHindi)
					.toString();
			// The "-" no-festival placeholder becomes an empty line in the shared text.
			if (festName.equals("-"))
				festName = "";
			// Lists the eight day slots and then the eight night slots, one per indented line, in
			// key order One to Eight.
			choghadiyaText = "- Choghadiya     \n > Day \n   "
					+ dayChoghadiyaData.get(keyOne).toString() + "\n   "
					+ dayChoghadiyaData.get(keyTwo).toString() + "\n   "
					+ dayChoghadiyaData.get(keyThree).toString() + "\n   "
					+ dayChoghadiyaData.get(keyFour).toString() + "\n   "
					+ dayChoghadiyaData.get(keyFive).toString() + "\n   "
					+ dayChoghadiyaData.get(keySix).toString() + "\n   "
					+ dayChoghadiyaData.get(keySeven).toString() + "\n   "
					+ dayChoghadiyaData.get(keyEight).toString()
					+ "\n\n > Night \n   "
					+ nightChoghadiyaData.get(keyOne).toString() + "\n   "
					+ nightChoghadiyaData.get(keyTwo).toString() + "\n   "
					+ nightChoghadiyaData.get(keyThree).toString() + "\n   "
					+ nightChoghadiyaData.get(keyFour).toString() + "\n   "
					+ nightChoghadiyaData.get(keyFive).toString() + "\n   "
					+ nightChoghadiyaData.get(keySix).toString() + "\n   "
					+ nightChoghadiyaData.get(keySeven).toString() + "\n   "
					+ nightChoghadiyaData.get(keyEight).toString();

			// Starts from the displayed date and month name, e.g. "5 January" followed by the
			// literal year. It then adds the displayed month/tithi line, the festival, the
			// untrimmed sunrise and sunset values, the moon times, the choghadiya block and a
			// footer.
			shareText = dateText.getText().toString()
					+ " "
					+ monthName(currentDateData.get(MainActivity.month)
							.toString()) + " 2015" + "\n"
					+ monthPakshTithiText.getText().toString() + " ("
					+ currentDateData.get(MainActivity.day).toString() + ")"
					+ "\n\n" + "- " + festName + "\n\n" + "Sunrise  - "
					+ currentDateData.get(MainActivity.uday) + "\n"
					+ "Sunset - " + currentDateData.get(MainActivity.ast)
					+ "\n\n" + "Moonrise - "
					+ currentDateData.get(MainActivity.moonRise) + "\n"
					+ "Moonset - "
					+ currentDateData.get(MainActivity.moonSet) + "\n\n"
					+ choghadiyaText + "\n\n" + "Shared by" + "\n"
					+ "Shree Panchang \u00a9 " + "\n\n"
					+ "Find us on Playstore :\n"
					+ "https://play.google.com/store/apps/details?id="
					+ "helpful.panchang.bengali.calendar";

			// The spinner is dismissed before the share intent starts, so it does not stay over
			// the next screen.
			progressDialog.dismiss();
			// A bare ACTION_SEND with plain text, started directly; the system chooses or asks for
			// the receiving app.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			intent.setType("text/plain");
			startActivity(intent);

		}

		@Override
		protected void onPreExecute() {
			// Empties this screen's copy of the list; the intent's own list stays whole for a
			// recreated screen. The task reads only currentDateData, which already holds a
			// reference to the selected day's map.
			dateList.clear();
			// The dialog cannot be cancelled, so the user cannot dismiss it while the asset is
			// still loading.
			progressDialog = new ProgressDialog(FullDate.this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Please wait...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();
			super.onPreExecute();
		}

		/**
		 * Runs off the main thread; the empty args from execute() are passed through and unused.
		 */
		@Override
		protected Void doInBackground(String... args) {
			return loadChoghadiya(args);
		}

		/**
		 * Called on the main thread once the background scan returns; it hands the result straight
		 * to shareText.
		 */
		@Override
		protected void onPostExecute(Void result) {
			shareText(result);
		}

	}

}
