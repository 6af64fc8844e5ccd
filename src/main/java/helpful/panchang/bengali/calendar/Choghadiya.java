/*
 * Shows two columns of eight text entries, one for day and one for night, for the date and month
 * passed in through the launching intent. onCreate sizes and places every view as a percentage of
 * the screen width, then starts ChoghadiyaLoader. On a worker thread the loader reads a bundled
 * JSON asset and scans its "data" array for rows whose Date and Month equal the selected ones. It
 * copies a matching row into dayValues when Day_Night is "1" and into nightValues when it is "0".
 * onPostExecute then fills the text views from those two maps, closes the progress dialog and
 * shows the interstitial ad if it has loaded. The key strings and the selected date and month must
 * be set before the loader starts, because the worker thread reads them.
 */
package helpful.panchang.bengali.calendar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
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

import unnamed.JsonLoader;

/**
 * Holds the views, key strings and result maps as plain fields, so the inner loader task can read
 * and write them directly.
 */
public class Choghadiya extends Activity{
	/**
	 * Created and given a load request in onCreate; showInterstitial only displays it once that
	 * load has finished.
	 */
	private InterstitialAd interstitialAd;

	RelativeLayout dateLayout,dayLayout,nightLayout,dateSectionLayout;
	/**
	 * Every size and margin is a percentage of this width in pixels. With a width of 1080 the date
	 * box is 972 square, each of the three columns is 324 wide and 961 tall, and the logo is 540
	 * by 154.
	 */
	int screenWidth;
	ImageView logoImage;
	TextView dayTitleText,dateText,nightTitleText,monthYearText,currentDayText,dayOneText,dayTwoText,dayThreeText,dayFourText,
	 dayFiveText,daySixText,daySevenText,dayEightText,nightOneText,nightTwoText,nightThreeText,nightFourText,nightFiveText,nightSixText,
	 nightSevenText,nightEightText;
	
	/**
	 * Filled from intent extras and compared with String.equals against each row's Date and Month
	 * text. If an extra is absent the field is null, equals returns false for every row, and
	 * nothing matches.
	 */
	String selectedDate,selectedMonth;
	/**
	 * Cleared before each load; the dayValues map itself is added once for each row whose date and
	 * month match, so the list can hold the same map more than once.
	 */
	ArrayList results=new ArrayList();
	
	JSONArray dataArray=null;
	
	/**
	 * Keyed by the key strings below. Each matching row overwrites every entry, so when several
	 * rows share a Day_Night value, the last one in the array wins. doInBackground writes both
	 * maps and onPostExecute reads them after the worker has finished.
	 */
	HashMap dayValues=new HashMap();
	HashMap	nightValues=new HashMap();
	
	/**
	 * Used both as the JSON field names to read and as the map keys to store under, so a name
	 * change here changes both at once.
	 */
	String noKey,yearKey,monthKey,dateKey,dayKey,dayNightKey,oneKey,twoKey,threeKey,fourKey,fiveKey,sixKey,sevenKey,eightKey;
	
	
	/**
	 * Does nothing if the ad has not finished loading yet; it does not wait or retry.
	 */
	public void showInterstitial() {
	    if (interstitialAd.isLoaded()) {
	      interstitialAd.show();
	    }
	  }
	
	

	/**
	 * The order matters: ads first, then key strings and intent extras, then view lookups and
	 * layout, then the loader. The titles are set after execute, which returns at once, so they
	 * appear before the loader's results do.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choghadiya);
		
		// The banner gets its own request, separate from the interstitial's.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(getResources().getString(R.string.interstial));
	    
	      // Load ads into Interstitial Ads
	      interstitialAd.loadAd(new AdRequest.Builder().build());
        
        // These must match the JSON field names exactly, including case. They are set before the
        // loader starts because doInBackground reads them.
        noKey="No";
        yearKey="Year";
        monthKey="Month";
        dateKey="Date";
        dayKey="Day";
        dayNightKey="Day_Night";
        oneKey="One";
        twoKey="Two";
        threeKey="Three";
        fourKey="Four";
        fiveKey="Five";
        sixKey="Six";
        sevenKey="Seven";
        eightKey="Eight";
		
    	// The extra names are constants on MainActivity, so both screens must agree on them.
    	selectedMonth=getIntent().getStringExtra(MainActivity.month);
		selectedDate=getIntent().getStringExtra(MainActivity.date);
	    dateLayout=findViewById(R.id.relativeLayout1);
	    logoImage=findViewById(R.id.imgShreeLogo);
	    dayLayout=findViewById(R.id.relativeLayoutDay);
	    nightLayout=findViewById(R.id.relativeLayoutNight);
	    dateSectionLayout=findViewById(R.id.relativeLayoutDate);
	  
	    dayTitleText=findViewById(R.id.txtTitleDayChoghadiya);
	    dateText=findViewById(R.id.txtDateChoghadiya);
	    nightTitleText=findViewById(R.id.txtTitleNightChoghadiya);
	    monthYearText=findViewById(R.id.txtMonthYearChoghadiya);
	    currentDayText=findViewById(R.id.txtCurrentDayChoghadiya);
	    
	    dayOneText=findViewById(R.id.txtDayChoghadiyaOne);
	    dayTwoText=findViewById(R.id.txtDayChoghadiyaTwo);
	    dayThreeText=findViewById(R.id.txtDayChoghadiyaThree);
	    dayFourText=findViewById(R.id.txtDayChoghadiyaFour);
	    dayFiveText=findViewById(R.id.txtDayChoghadiyaFive);
	    daySixText=findViewById(R.id.txtDayChoghadiyaSix);
	    daySevenText=findViewById(R.id.txtDayChoghadiyaSeven);
	    dayEightText=findViewById(R.id.txtDayChoghadiyaEight);
	    
	    nightOneText=findViewById(R.id.txtNightChoghadiyaOne);
	    nightTwoText=findViewById(R.id.txtNightChoghadiyaTwo);
	    nightThreeText=findViewById(R.id.txtNightChoghadiyaThree);
	    nightFourText=findViewById(R.id.txtNightChoghadiyaFour);
	    nightFiveText=findViewById(R.id.txtNightChoghadiyaFive);
	    nightSixText=findViewById(R.id.txtNightChoghadiyaSix);
	    nightSevenText=findViewById(R.id.txtNightChoghadiyaSeven);
	    nightEightText=findViewById(R.id.txtNightChoghadiyaEight);
	    
	    // Title texts and the current day text use this face in bold; the sixteen entry rows use
	    // it plain.
	    Typeface vrinda=Typeface.createFromAsset(getAssets(), "vrinda.ttf");
	    
	    DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int height = displaymetrics.heightPixels;
	    screenWidth = displaymetrics.widthPixels;
	    // The date box is a square 90% of the screen width on each side.
	    int dateLayoutWidth=screenWidth*90/100;
	    
	    // The logo is half the screen width wide and a seventh of it tall, centered at the top.
	    RelativeLayout.LayoutParams logoImageLayoutParams=new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/7);
	    logoImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	    logoImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	    logoImage.setBackgroundResource(R.drawable.shree_logo);
	    logoImage.setLayoutParams(logoImageLayoutParams);
	    
	
	    // Placed below the logo, so the logo's height decides where the date box starts.
	    RelativeLayout.LayoutParams calanderLayoutParams=new RelativeLayout.LayoutParams(dateLayoutWidth, dateLayoutWidth);
	    calanderLayoutParams.addRule(RelativeLayout.BELOW,R.id.imgShreeLogo);
	    calanderLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	    dateLayout.setBackgroundResource(R.drawable.datecellbkg_poornima);
	    dateLayout.setLayoutParams(calanderLayoutParams);
	    
	    
	    // Three columns of 30% width each sit side by side at the top, with the day column at the
	    // left, the date section to its right and the night column right of that. Together they
	    // span 90% of the width.
	    int dayNightWidth=screenWidth*30/100;
	    RelativeLayout.LayoutParams dayLayoutParams=new RelativeLayout.LayoutParams(dayNightWidth, screenWidth*89/100);
	    dayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	    dayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
	    dayLayout.setLayoutParams(dayLayoutParams);
	    
	    RelativeLayout.LayoutParams dateLayoutParams=new RelativeLayout.LayoutParams(dayNightWidth, screenWidth*89/100);
	    dateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	    dateLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.relativeLayoutDay);
	    dateSectionLayout.setLayoutParams(dateLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams nightLayoutParams=new RelativeLayout.LayoutParams(dayNightWidth, screenWidth*89/100);
	    nightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	    nightLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.relativeLayoutDate);
	    nightLayout.setLayoutParams(nightLayoutParams);
	    
	    // The params that come from the layout XML are cast to RelativeLayout params and changed
	    // in place. That cast only works while the parent of each text view is a RelativeLayout.
	    // New rules are added to the XML ones, and margins are added to the XML margins. For
	    // example, a 0 top margin on a 1080 screen becomes 108.
	    RelativeLayout.LayoutParams dayTitleTextLayoutParams=(RelativeLayout.LayoutParams) dayTitleText.getLayoutParams();
	    dayTitleTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	    dayTitleTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	    dayTitleTextLayoutParams.topMargin=dayTitleTextLayoutParams.topMargin+screenWidth*10/100;
	    dayTitleText.setTextSize(25);
	    dayTitleText.setTypeface(vrinda,Typeface.BOLD);
	    dayTitleText.setLayoutParams(dayTitleTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams dateTextLayoutParams=(RelativeLayout.LayoutParams) dateText.getLayoutParams();
	    dateTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	    // On a 1080 screen this pushes the big date number down by an extra 270 pixels inside its
	    // column.
	    dateTextLayoutParams.topMargin=dateTextLayoutParams.topMargin+screenWidth*25/100;
	    dateText.setTextSize(50);
	    dateText.setLayoutParams(dateTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams monthYearTextLayoutParams=(RelativeLayout.LayoutParams) monthYearText.getLayoutParams();
	    // Month-year sits below the date, and the current day sits below month-year, so moving the
	    // date moves both.
	    monthYearTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDateChoghadiya);
	    monthYearTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	    monthYearText.setTextSize(13);
	    monthYearText.setLayoutParams(monthYearTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams currentDayTextLayoutParams=(RelativeLayout.LayoutParams) currentDayText.getLayoutParams();
	    currentDayTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtMonthYearChoghadiya);
	    currentDayTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	    currentDayText.setTextSize(15);
	    currentDayText.setTypeface(vrinda,Typeface.BOLD);
	    currentDayText.setLayoutParams(currentDayTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams nightTitleTextLayoutParams=(RelativeLayout.LayoutParams) nightTitleText.getLayoutParams();
	    nightTitleTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	    nightTitleTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	    nightTitleText.setTextSize(25);
	    nightTitleText.setTypeface(vrinda,Typeface.BOLD);
	    nightTitleText.setLayoutParams(nightTitleTextLayoutParams);
	    
	    
	    // The day entries form a chain: the first is placed below the day title, and each later
	    // entry below the one before. Removing or renaming one id breaks the placement of every
	    // entry after it. Each entry also gets an extra left margin of 3% of the width, which is
	    // 32 pixels on a 1080 screen.
	    RelativeLayout.LayoutParams dayOneTextLayoutParams=(RelativeLayout.LayoutParams) dayOneText.getLayoutParams();
	    dayOneTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtTitleDayChoghadiya);
	    dayOneTextLayoutParams.leftMargin=dayOneTextLayoutParams.leftMargin+screenWidth*3/100;
	    dayOneText.setTextSize(14);
	    dayOneText.setTypeface(vrinda);
	    dayOneText.setLayoutParams(dayOneTextLayoutParams);
	    
	    
	    
	    RelativeLayout.LayoutParams dayTwoTextLayoutParams=(RelativeLayout.LayoutParams) dayTwoText.getLayoutParams();
	    dayTwoTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDayChoghadiyaOne);
	    dayTwoTextLayoutParams.leftMargin=dayTwoTextLayoutParams.leftMargin+screenWidth*3/100;
	    dayTwoText.setTextSize(14);
	    dayTwoText.setTypeface(vrinda);
	    dayTwoText.setLayoutParams(dayTwoTextLayoutParams);
	    
	
	    RelativeLayout.LayoutParams dayThreeTextLayoutParams=(RelativeLayout.LayoutParams) dayThreeText.getLayoutParams();
	    dayThreeTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDayChoghadiyaTwo);
	    dayThreeTextLayoutParams.leftMargin=dayThreeTextLayoutParams.leftMargin+screenWidth*3/100;
	    dayThreeText.setTextSize(14);
	    dayThreeText.setTypeface(vrinda);
	    dayThreeText.setLayoutParams(dayThreeTextLayoutParams);
	    
		
	    RelativeLayout.LayoutParams dayFourTextLayoutParams=(RelativeLayout.LayoutParams) dayFourText.getLayoutParams();
	    dayFourTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDayChoghadiyaThree);
	    dayFourTextLayoutParams.leftMargin=dayFourTextLayoutParams.leftMargin+screenWidth*3/100;
	    dayFourText.setTextSize(14);
	    dayFourText.setTypeface(vrinda);
	    dayFourText.setLayoutParams(dayFourTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams dayFiveTextLayoutParams=(RelativeLayout.LayoutParams) dayFiveText.getLayoutParams();
	    dayFiveTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDayChoghadiyaFour);
	    dayFiveTextLayoutParams.leftMargin=dayFiveTextLayoutParams.leftMargin+screenWidth*3/100;
	    dayFiveText.setTextSize(14);
	    dayFiveText.setTypeface(vrinda);
	    dayFiveText.setLayoutParams(dayFiveTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams daySixTextLayoutParams=(RelativeLayout.LayoutParams) daySixText.getLayoutParams();
	    daySixTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDayChoghadiyaFive);
	    daySixTextLayoutParams.leftMargin=daySixTextLayoutParams.leftMargin+screenWidth*3/100;
	    daySixText.setTextSize(14);
	    daySixText.setTypeface(vrinda);
	    daySixText.setLayoutParams(daySixTextLayoutParams);
	    
	    RelativeLayout.LayoutParams daySevenTextLayoutParams=(RelativeLayout.LayoutParams) daySevenText.getLayoutParams();
	    daySevenTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDayChoghadiyaSix);
	    daySevenTextLayoutParams.leftMargin=daySevenTextLayoutParams.leftMargin+screenWidth*3/100;
	    daySevenText.setTextSize(14);
	    daySevenText.setTypeface(vrinda);
	    daySevenText.setLayoutParams(daySevenTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams dayEightTextLayoutParams=(RelativeLayout.LayoutParams) dayEightText.getLayoutParams();
	    dayEightTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtDayChoghadiyaSeven);
	    dayEightTextLayoutParams.leftMargin=dayEightTextLayoutParams.leftMargin+screenWidth*3/100;
	    dayEightText.setTextSize(14);
	    dayEightText.setTypeface(vrinda);
	    dayEightText.setLayoutParams(dayEightTextLayoutParams);
	    

	    // The night entries follow the same chain, starting below the night title, but get no
	    // extra left margin.
	    RelativeLayout.LayoutParams nightOneTextLayoutParams=(RelativeLayout.LayoutParams) nightOneText.getLayoutParams();
	    nightOneTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtTitleNightChoghadiya);
	    nightOneText.setTextSize(14);
	    nightOneText.setTypeface(vrinda);
	    nightOneText.setLayoutParams(nightOneTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams nightTwoTextLayoutParams=(RelativeLayout.LayoutParams) nightTwoText.getLayoutParams();
	    nightTwoTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtNightChoghadiyaOne);
	    nightTwoText.setTextSize(14);
	    nightTwoText.setTypeface(vrinda);
	    nightTwoText.setLayoutParams(nightTwoTextLayoutParams);
	    
		
	    RelativeLayout.LayoutParams nightThreeTextLayoutParams=(RelativeLayout.LayoutParams) nightThreeText.getLayoutParams();
	    nightThreeTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtNightChoghadiyaTwo);
	    nightThreeText.setTextSize(14);
	    nightThreeText.setTypeface(vrinda);
	    nightThreeText.setLayoutParams(nightThreeTextLayoutParams);
	    
	    RelativeLayout.LayoutParams nightFourTextLayoutParams=(RelativeLayout.LayoutParams) nightFourText.getLayoutParams();
	    nightFourTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtNightChoghadiyaThree);
	    nightFourText.setTextSize(14);
	    nightFourText.setTypeface(vrinda);
	    nightFourText.setLayoutParams(nightFourTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams nightFiveTextLayoutParams=(RelativeLayout.LayoutParams) nightFiveText.getLayoutParams();
	    nightFiveTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtNightChoghadiyaFour);
	    nightFiveText.setTextSize(14);
	    nightFiveText.setTypeface(vrinda);
	    nightFiveText.setLayoutParams(nightFiveTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams nightSixTextLayoutParams=(RelativeLayout.LayoutParams) nightSixText.getLayoutParams();
	    nightSixTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtNightChoghadiyaFive);
	    nightSixText.setTextSize(14);
	    nightSixText.setTypeface(vrinda);
	    nightSixText.setLayoutParams(nightSixTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams nightSevenTextLayoutParams=(RelativeLayout.LayoutParams) nightSevenText.getLayoutParams();
	    nightSevenTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtNightChoghadiyaSix);
	    nightSevenText.setTextSize(14);
	    nightSevenText.setTypeface(vrinda);
	    nightSevenText.setLayoutParams(nightSevenTextLayoutParams);
	    
	    
	    RelativeLayout.LayoutParams nightEightTextLayoutParams=(RelativeLayout.LayoutParams) nightEightText.getLayoutParams();
	    nightEightTextLayoutParams.addRule(RelativeLayout.BELOW,R.id.txtNightChoghadiyaSeven);
	    nightEightText.setTextSize(14);
	    nightEightText.setTypeface(vrinda);
	    nightEightText.setLayoutParams(nightEightTextLayoutParams);
	    
	    
	   	// Started only after all views exist, because onPostExecute writes into them.
	   	ChoghadiyaLoader choghadiyaLoader=new ChoghadiyaLoader();
	   	choghadiyaLoader.execute();
	   	
	   	dayTitleText.setText("Day");
	    nightTitleText.setText("Night");
	    
	      	
	}//onCreate
	
	
	/**
	 * An inner, non-static task, so it reads and writes the activity's fields directly. Its String
	 * parameters are never read, and execute is called with none.
	 */
	class ChoghadiyaLoader extends AsyncTask<String,Void,Void>{

		ProgressDialog progressDialogBox;
		
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so it stays on screen until onPostExecute dismisses
			// it.
			results.clear();
			progressDialogBox=new ProgressDialog(Choghadiya.this);
			progressDialogBox.setCancelable(false);
			progressDialogBox.setMessage("Please wait...");
			progressDialogBox.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialogBox.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
		
			InputStream istream = null;
			try {
				// A failed open is only logged, so istream can still be null when it is passed to
				// load.
				istream = getAssets().open("Choghadiya_Bengali.json");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		    JsonLoader jsonLoader=new JsonLoader();
		    // The parsed object must hold a "data" array; every row is read with getString on the
		    // key strings set in onCreate.
		    JSONObject jsonObject=jsonLoader.load(istream);
		    
		    try {
				// If "data" is missing, getJSONArray throws JSONException, which the catch below
				// handles. The maps then keep whatever they held before.
				dataArray=jsonObject.getJSONArray("data");
				for(int i=0;i<dataArray.length();i++)
				{
					JSONObject row=dataArray.getJSONObject(i);
					
					// Every row is logged, not just the matching ones.
					Log.d("URL", row.toString());
					
         		    // Both values are compared as exact strings, so a row whose Date is "1" does
         		    // not match a selected date of "01". getString throws if a key is missing, and
         		    // that ends the whole scan at that row.
         		    if (row.getString(dateKey).equals(selectedDate) && row.getString(monthKey).equals(selectedMonth)) {
         		    	// "1" marks the day row and "0" the night row. A matching row with any
         		    	// other value fills neither map, but dayValues is still added to results.
         		    	if(row.getString(dayNightKey).equals("1"))
         		    	 {
		          		   // getString already returns a String, so toString here returns the same
		          		   // value.
		          		   dayValues.put(noKey, row.getString(noKey).toString());
		        		     dayValues.put(yearKey, row.getString(yearKey).toString());
		        		     dayValues.put(monthKey, row.getString(monthKey).toString());
		        		     dayValues.put(dateKey, row.getString(dateKey).toString());
		        		     dayValues.put(dayKey, row.getString(dayKey).toString());
		        		     dayValues.put(dayNightKey, row.getString(dayNightKey).toString());
		        		     dayValues.put(oneKey, row.getString(oneKey).toString());
		        		     dayValues.put(twoKey, row.getString(twoKey).toString());
		        		     dayValues.put(threeKey, row.getString(threeKey).toString());
		        		     dayValues.put(fourKey, row.getString(fourKey).toString());
		        		     dayValues.put(fiveKey, row.getString(fiveKey).toString());
		        		     dayValues.put(sixKey, row.getString(sixKey).toString());
		        		     dayValues.put(sevenKey, row.getString(sevenKey).toString());
		        		     dayValues.put(eightKey, row.getString(eightKey).toString());
         		    	 	 }
         		    	if(row.getString(dayNightKey).equals("0"))
         		    	 {
		         			  nightValues.put(noKey, row.getString(noKey).toString());
		        			  nightValues.put(yearKey, row.getString(yearKey).toString());
		        			  nightValues.put(monthKey, row.getString(monthKey).toString());
		        			  nightValues.put(dateKey, row.getString(dateKey).toString());
		        			  nightValues.put(dayKey, row.getString(dayKey).toString());
		        			  nightValues.put(dayNightKey, row.getString(dayNightKey).toString());
		        			  nightValues.put(oneKey, row.getString(oneKey).toString());
			        		  nightValues.put(twoKey, row.getString(twoKey).toString());
			        		  nightValues.put(threeKey, row.getString(threeKey).toString());
			        		  nightValues.put(fourKey, row.getString(fourKey).toString());
			        		  nightValues.put(fiveKey, row.getString(fiveKey).toString());
			        		  nightValues.put(sixKey, row.getString(sixKey).toString());
			        		  nightValues.put(sevenKey, row.getString(sevenKey).toString());
			        		  nightValues.put(eightKey, row.getString(eightKey).toString());
         		    	 	 }
         		    	 results.add(dayValues);
         		    	}
				}
		    } catch (JSONException e) {
				// The scan stops at the first failing row. Values stored from rows before it stay
				// in the maps and will still be shown.
				e.printStackTrace();
			}
		    
			// Void tasks must return null; the real output is the shared maps.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			dateText.setText(dayValues.get(dateKey).toString());
			
			// The year part is this fixed suffix, not the Year value stored in dayValues.
			monthYearText.setText(dayValues.get(monthKey).toString()+"- 2015");
			// A stored Day value X is shown in parentheses, as "(X)".
			currentDayText.setText("("+dayValues.get(dayKey).toString()+")");
			dayOneText.setText(dayValues.get(oneKey).toString());
			dayTwoText.setText(dayValues.get(twoKey).toString());
			dayThreeText.setText(dayValues.get(threeKey).toString());
			dayFourText.setText(dayValues.get(fourKey).toString());
			dayFiveText.setText(dayValues.get(fiveKey).toString());
			daySixText.setText(dayValues.get(sixKey).toString());
			daySevenText.setText(dayValues.get(sevenKey).toString());
			dayEightText.setText(dayValues.get(eightKey).toString());
			
			// The night column reads from nightValues, so it shows the row whose Day_Night is "0".
			nightOneText.setText(nightValues.get(oneKey).toString());
			nightTwoText.setText(nightValues.get(twoKey).toString());
			nightThreeText.setText(nightValues.get(threeKey).toString());
			nightFourText.setText(nightValues.get(fourKey).toString());
			nightFiveText.setText(nightValues.get(fiveKey).toString());
			nightSixText.setText(nightValues.get(sixKey).toString());
			nightSevenText.setText(nightValues.get(sevenKey).toString());
			nightEightText.setText(nightValues.get(eightKey).toString());
			
			// The dialog is closed before the interstitial is shown, so the ad does not appear
			// behind the spinner.
			progressDialogBox.dismiss();
			showInterstitial();
		}
		
	}

	}
