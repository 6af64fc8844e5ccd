/*
 * Renders one month of a calendar as grid cells, one cell per entry in a list of string maps whose
 * keys are constants from MainActivity. getView inflates or recycles a cell and caches its child
 * views in a ViewHolder. It then sizes the cell from boxSize and fills in the day number, the
 * festival text and up to three icons. The background is chosen by a chain of checks run in a
 * fixed order, so the last matching flag wins. festivalIconFor turns a festival's English name
 * into a drawable id for the festival icon, or 0 when the name is not listed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import helpful.panchang.bengali.calendar.MainActivity;
import helpful.panchang.bengali.calendar.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarGridAdapter extends BaseAdapter {
private ArrayList items = new ArrayList();
LayoutInflater inflater;
Context context;
/**
 * Side length in pixels from which every size is derived: a cell is boxSize/7 wide and boxSize/5
 * tall, and the icons are squares of boxSize/20, boxSize/30 and boxSize/40.
 */
int boxSize;
/**
 * One map per grid cell, in display order. getView calls equals on the values it reads, so each
 * map needs a non-null value for date, day, holidayFlag, festivalHindi, ekadashiChaturthi,
 * angarikaFlag and amasPoonamFlag, or a NullPointerException is thrown; festivalEnglish is needed
 * whenever a festival or angarika flag is present.
 */
ArrayList<HashMap<String,String>> dayCells;  

 
/**
 * Keeps references to the caller's list and size; the inflater is fetched once here and reused for
 * every new cell.
 */
public CalendarGridAdapter(Context context, ArrayList<HashMap<String,String>> dayCells, int boxSize) {
    this.context = context;    
    inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
   
    this.dayCells=dayCells;
    this.boxSize=boxSize;
}
 
@Override
public int getCount() {
    // The cell count follows the list, blank cells included, since a date of "-" is drawn as an
    // empty cell.
    return dayCells.size();
}
 
@Override
public Object getItem(int position) {
    // Returns null, and getItemId returns 0, because cell data is read straight from dayCells
    // inside getView rather than through these methods.
    return null;
}
 
@Override
public long getItemId(int position) {
    return 0;
}
 
@Override
public View getView(int position, View convertView, ViewGroup parent) {
     
	//Declare and init holder
	final ViewHolder holder;
    // A new cell is inflated and its six child views are looked up once. The holder is stored as
    // the view's tag, so a recycled cell gets them back from getTag without another findViewById.
    if (convertView == null) {
    	
    	holder = new ViewHolder();
    	// Inflated without a parent; the cellLayout's size is set explicitly on every bind below
    	// rather than taken from the layout.
    	convertView = inflater.inflate(R.layout.gridbox, null);
    	holder.festivalIcon = convertView
    	.findViewById(R.id.imageView1);
    	holder.ekadashiIcon = convertView
    	.findViewById(R.id.imageView3);
    	holder.moonIcon = convertView
    	.findViewById(R.id.imageView4);
    	holder.cellLayout = convertView.findViewById(R.id.relmain);
    	holder.eventText = convertView.findViewById(R.id.textView1);
    	holder.dayNumber = convertView.findViewById(R.id.textView2);
    	
    	convertView.setTag(holder);
    }else 
    	{
    	holder = (ViewHolder) convertView.getTag();
    	}

      // Cell size uses integer division of boxSize: at 700 px a cell is 100 px wide and 140 px
      // tall.
      holder.cellLayout.setLayoutParams(new RelativeLayout.LayoutParams((boxSize/7), (boxSize/5)));
      // A recycled cell keeps the previous day's background and icons. The default background is
      // therefore restored and all three icons are cleared (resource 0 removes the image) before
      // this day's flags are applied.
      holder.cellLayout.setBackgroundResource(R.drawable.datecellbkg);
      holder.festivalIcon.setImageResource(0);
      holder.ekadashiIcon.setImageResource(0);
      holder.moonIcon.setImageResource(0);
      
      // The font asset is loaded on every call and applied to the festival text below.
      Typeface droidSansFallback = 	  Typeface.createFromAsset (context.getAssets(), "DroidSansFallback.ttf");
    
      HashMap<String,String> dayCell = dayCells.get(position);
     
      // A date of "-" marks a cell with no day. It gets the blank background here and an empty day
      // number at the end, but the later flag checks still run and can replace the background.
      if (dayCell.get(MainActivity.date).equals("-")){
  		  holder.cellLayout.setBackgroundResource(R.drawable.datecellbkg_blank);
   }
     
      //Set dates color
      if(dayCell.get(MainActivity.day).equals("Sunday")||dayCell.get(MainActivity.holidayFlag).equals("1"))
    	  holder.dayNumber.setTextColor(Color.RED);
      else
    	  holder.dayNumber.setTextColor(Color.BLUE);
      // setTextSize(float) takes scaled pixels, so the festival text is 8 sp.
      holder.eventText.setTextSize(8);
      holder.eventText.setTypeface(droidSansFallback);
      
      //Festival Name 
      if( dayCell.get(MainActivity.festivalHindi).equals("-")){
    	  // With no festival the text is emptied, and the festival icon stays cleared from the
    	  // reset above.
    	  holder.eventText.setText("");
      }else {
    	  holder.eventText.setText(dayCell.get(MainActivity.festivalHindi)); 
    	  // The icon is looked up by the English name while the text shows the festivalHindi
    	  // value. An unlisted name yields 0, which leaves the icon empty while the text is still
    	  // set.
    	  holder.festivalIcon.setImageResource(festivalIconFor(dayCell.get(MainActivity.festivalEnglish))); 
    	  // The festival icon is a square of boxSize/20, 35 px at 700, placed bottom-left with a 3
    	  // px left and 2 px bottom inset.
    	  RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
       			 boxSize/20, boxSize/20);
       			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
       			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
       			lp.bottomMargin+=2;
       			lp.leftMargin+=3;
       			holder.festivalIcon.setLayoutParams(lp);
      }
     /* Ekadashi ("1") or chaturthi ("0") marker in the top right corner */
      
     if(dayCell.get(MainActivity.ekadashiChaturthi).equals("1")){
   	        	    
   	  // Both markers are a boxSize/30 square (23 px at 700) with 2 px top and right insets. Any
   	  // other value, such as "-", leaves the icon cleared and the background unchanged.
   	  holder.ekadashiIcon.setImageResource(R.drawable.ekadashiicon); 
   	  
   	  RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
   			 boxSize/30, boxSize/30);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
   			lp.topMargin+=2;
   			lp.rightMargin+=2;
   			
   			holder.ekadashiIcon.setLayoutParams(lp);  
   			// This background can still be replaced by the angarika and amas/poonam checks that
   			// follow.
   			holder.cellLayout.setBackgroundResource(R.drawable.datecellbkg_ekadashi);
 }else if(dayCell.get(MainActivity.ekadashiChaturthi).equals("0")) {
  	
	 holder.ekadashiIcon.setImageResource(R.drawable.chathurthi); 
     
     RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
   			 boxSize/30, boxSize/30);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
   			lp.topMargin+=2;
   			lp.rightMargin+=2;
   			holder.ekadashiIcon.setLayoutParams(lp);
   			holder.cellLayout.setBackgroundResource(R.drawable.datecellbkg_chaturthi);
 }
 
// An angarika flag of "1" or "2" forces the chathurthi icon and the chaturthi background whatever
// the ekadashiChaturthi value is. It also recomputes the festival icon at the same bottom-left
// spot, so that icon appears even when festivalHindi is "-", as long as festivalEnglish names a
// listed festival.
if(dayCell.get(MainActivity.angarikaFlag).equals("1")||dayCell.get(MainActivity.angarikaFlag).equals("2")){
      
      holder.ekadashiIcon.setImageResource(R.drawable.chathurthi); 
      holder.festivalIcon.setImageResource(festivalIconFor(dayCell.get(MainActivity.festivalEnglish))); 
     
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        			boxSize/20, boxSize/20);
        			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        			lp.bottomMargin+=2;
        			lp.leftMargin+=3;
        			holder.festivalIcon.setLayoutParams(lp);
        			holder.cellLayout.setBackgroundResource(R.drawable.datecellbkg_chaturthi);
  }

// Checked last, so its background wins: a day with ekadashiChaturthi "1" and amasPoonamFlag "1"
// ends with the poornima background. "1" shows the full-moon icon and "0" the no-moon icon, each a
// boxSize/40 square in the bottom-right corner, 17 px at 700.
if(dayCell.get(MainActivity.amasPoonamFlag).equals("1")){
	
	holder.moonIcon.setImageResource(R.drawable.fullmoon); 
	 RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
   			 boxSize/40, boxSize/40);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
   			holder.moonIcon.setLayoutParams(lp);
   			lp.bottomMargin+=2;
   			lp.rightMargin+=2;
   			holder.cellLayout.setBackgroundResource(R.drawable.datecellbkg_poornima);
}
else if(dayCell.get(MainActivity.amasPoonamFlag).equals("0")) {
	// The no-moon icon sits 3 px above the bottom edge instead of 2 and gets the amavas
	// background.
	holder.moonIcon.setImageResource(R.drawable.nomoon); 
	 RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
   			 boxSize/40, boxSize/40);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
   			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
   			lp.bottomMargin+=3;
   			lp.rightMargin+=2;
   			holder.moonIcon.setLayoutParams(lp);
   			holder.cellLayout.setBackgroundResource(R.drawable.datecellbkg_amavas);
}
   			// The day number is 25 sp. Its color was chosen above: red for a Sunday or a
   			// holidayFlag of "1", blue otherwise.
   			holder.dayNumber.setTextSize(25);
      
      // Blank cells show no number; otherwise the date string is shown as given.
      if(dayCell.get(MainActivity.date).equals("-")){
    	  holder.dayNumber.setText(""); 
    	  }else 
    	  { holder.dayNumber.setText(dayCell.get(MainActivity.date)); }
      
      return convertView;
}

/**
 * Caches the child views of one inflated cell, and lives in that cell's tag for as long as the
 * view is recycled. As a non-static inner class, each holder also keeps a reference to its
 * adapter.
 */
public class ViewHolder {
    TextView dayNumber;
    TextView eventText;
    RelativeLayout cellLayout;
    ImageView festivalIcon;
    ImageView ekadashiIcon;
    ImageView moonIcon;
}

/*Check the key and assign the corresponding image*/
public int festivalIconFor(String key){
	// Compares the exact, case-sensitive string against each name from top to bottom and returns
	// the first hit. Several names share a drawable; for example, both Sankashti forms map to
	// ganesh_chaturthi. A null key throws NullPointerException, and an unlisted name returns 0,
	// which callers pass to setImageResource to show no image.
	if(key.equals("2016 Happy New Year"))
		return R.drawable.new_year;
	else if(key.equals("Guru Govind Singh Jayanti"))
		return R.drawable.guru_govind_singh;
	else if(key.equals("Sakat Chauth"))
		return R.drawable.sakat_chauth;
	else if(key.equals("Sankashti Chaturthi")||key.equals("Angarika Sankashti Chaturthi"))
		return R.drawable.ganesh_chaturthi;
	else if(key.equals("Swami Vivekanand Jayanti"))
		return R.drawable.swami_vivekanand;
	else if(key.equals("Bhogi"))
		return R.drawable.bhogi;
	else if(key.equals("Makar Sakranti"))
		return R.drawable.makarsankranti;
	else if(key.equals("Thiruvalluvar Day"))
		return R.drawable.thiruvalluvar_day;
	else if(key.equals("Subhas Chandra Bose Jayanti"))
		return R.drawable.subhashchandra_boss;
	else if(key.equals("Vasant Panchami"))
		return R.drawable.vasant_panchmi;
	else if(key.equals("Statehood Day"))
		return R.drawable.statehood_day;
	else if(key.equals("Republic Day"))
		return R.drawable.republic_day;
	else if(key.equals("Bhishma Ashtami"))
		return R.drawable.bhishma_ashtami;
	else if(key.equals("Bhishma Ekadasi"))
		return R.drawable.bhishma_ekadashi;
	else if(key.equals("Magha Purnima"))
		return R.drawable.magha_purnima;
	else if(key.equals("Kumbha Sankranti"))
		return R.drawable.kumbha_sankranti;
	else if(key.equals("Valentine's Day"))
		return R.drawable.valentines_day;
	else if(key.equals("Vijaya Ekadashi"))
		return R.drawable.vijaya_ekadashi;
	else if(key.equals("Maha Shivrathri"))
		return R.drawable.maha_shivratri;
	else if(key.equals("Chhatrapati Shivaji Maharaj Jayanti"))
		return R.drawable.chhatrapati_shivaji;
	else if(key.equals("Amalaki Ekadashi"))
		return R.drawable.amalaki_ekadasi;
	else if(key.equals("Holika Dahan"))
		return R.drawable.holika_dahan;
	else if(key.equals("Rangwali Holi"))
		return R.drawable.rangavali_holi;
	else if(key.equals("International Women's Day"))
		return R.drawable.internation_womens_day;
	else if(key.equals("Meena Sankranti"))
		return R.drawable.meena_sankranti;	
	else if(key.equals("Papmochani Ekadashi"))
		return R.drawable.pampochani_ekadashi;
	else if(key.equals("Papmochani Ekadashi"))
		return R.drawable.pampochani_ekadashi;
	else if(key.equals("Surya Grahan"))
		return R.drawable.surya_grahan;
	else if(key.equals("Gudi Padwa"))
		return R.drawable.gudi_padwa;
	else if(key.equals("Gauri Puja"))
		return R.drawable.gauri_pooja;
	else if(key.equals("Yamuna Chhath"))
		return R.drawable.yamuna_chhath;
	else if(key.equals("Rama Navami"))
		return R.drawable.ram_navmi;
	else if(key.equals("Kamada Ekadashi"))
		return R.drawable.kamda_ekadshi;
	else if(key.equals("Fool's Day"))
		return R.drawable.april_fools_day;
	else if(key.equals("Mahavir Jayanti"))
		return R.drawable.mahaveer_jayanti;
	else if(key.equals("Good Friday"))
		return R.drawable.good_firday;
	else if(key.equals("Hanuman Jayanthi"))
		return R.drawable.hanuman_jayanti;
	else if(key.equals("Babu Jagjivan Ram Jayanti"))
		return R.drawable.babu_jagjivan_ram;
	else if(key.equals("Dr. B.R. Ambedkars Birthday"))
		return R.drawable.ambedkar_jayanti;
	else if(key.equals("Bengali New Year"))
		return R.drawable.bangali_new_year;	
	else if(key.equals("Chithra Pournami"))
		return R.drawable.chitra_pornima;
	else if(key.equals("Parashurama Jayanti"))
		return R.drawable.parashurama_jayanti;
	else if(key.equals("Akshaya Tritiya") )
		return R.drawable.akshay_trithiya;
	else if(key.equals("Ganga Saptami"))
		return R.drawable.ganga_saptami;
	else if(key.equals("Sita Navami"))
		return R.drawable.sita_navami;
	else if(key.equals("Maharashtra Din"))
		return R.drawable.maharashtra_din;
	else if(key.equals("Mahavir Jayanti"))
		return R.drawable.mahaveer_jayanti;
	else if(key.equals(" Hazrat Alis Birthday"))//Spaces are must
		return R.drawable.hazratali_birthday;
	else if(key.equals("Buddha Purnima"))
		return R.drawable.buddha_purnima;
	else if(key.equals("Narada Jayanti"))
		return R.drawable.narada_jayanti;
	else if(key.equals("Birthday of Rabindra Nath Tagore"))
		return R.drawable.rabindranath_tagore;
	else if(key.equals("Apara Ekadashi"))
		return R.drawable.apara_ekdashi;
	else if(key.equals("Vrishabha Sankranti"))
		return R.drawable.vrishabha_sankranti;
	else if(key.equals("Vat Savitri Vrat"))
		return R.drawable.vat_savitri_vrat;
	else if(key.equals("Shani Jayanti"))
		return R.drawable.shani_jayanti;	
	else if(key.equals("Maharana Pratap Jayanti"))
		return R.drawable.maharana_pratap;
	else if(key.equals("Ganga Dussehra"))
		return R.drawable.ganga_dussehra;
	else if(key.equals("Puri Ratha Yathra"))
		return R.drawable.puri_ratha_yatra;
	else if(key.equals("Masik Vinayaka Chathurthi"))
		return R.drawable.vinayaka_chaturthi;
	else if(key.equals("Father's Day"))
		return R.drawable.fathers_day;
	else if(key.equals("Guru Purnima"))
		return R.drawable.gurupoornima;
	
	else if(key.equals("Jumat-ul-Wida"))
		return R.drawable.juma_tul_wida;
	else if(key.equals("Karka Sankranti"))
		return R.drawable.karka_sankranti;
	else if(key.equals("Ramadan (Eid al-Fitr)"))
		return R.drawable.ramadan;
	else if(key.equals("Devshayani Ekadashi"))
		return R.drawable.devshayani_ekadashi;	
	else if(key.equals("Guru Purnima"))
		return R.drawable.gurupoornima;
	else if(key.equals("Independence Day"))
		return R.drawable.independence_day;	
	else if(key.equals("Ganesh Chathurthi"))
		return R.drawable.ganesh_chaturthi;
	else if(key.equals("Nag Panchami"))
		return R.drawable.naagpanchami;
	else if(key.equals("Sheetla Saatam"))
		return R.drawable.shitala_satam;
	else if(key.equals("First Onam"))
		return R.drawable.first_onam;
	else if(key.equals("Raksha Bandhan"))
		return R.drawable.raksha_bandhan;
	else if(key.equals("Kajari Teej"))
		return R.drawable.kajari_teej;
	else if(key.equals("Krishna Janmashtami"))
		return R.drawable.krishna_janmashtami;	
	else if(key.equals("Aja Ekadashi"))
		return R.drawable.aja_ekadashi;	
	else if(key.equals("Surya Grahan"))
		return R.drawable.surya_grahan;	
	else if(key.equals("Hartalika Teej"))
		return R.drawable.hartalika_treej;
	else if(key.equals("Ganesh Chaturthi"))
		return R.drawable.ganesh_chaturthi;
	else if(key.equals("Rishi Panchami"))
		return R.drawable.rishi_panchami;
	else if(key.equals("Radha Ashtami"))
		return R.drawable.radha_shtami;
	else if(key.equals("Bakrid (Eid al-Adha)"))
		return R.drawable.bakri_eid;
	else if(key.equals("Ganesh Visarjan"))
		return R.drawable.ganesh_visarjan;
	else if(key.equals("Bhadrapada Purnima"))
		return R.drawable.bhadrapad_purnima;
	else if(key.equals("Gandhi Jayanthi"))
		return R.drawable.gandhi_jayanti;
	else if(key.equals("Sarva Pitru Amavasya"))
		return R.drawable.sarva_pitru_amavasya;
	else if(key.equals("Navaratri - Starts"))
		return R.drawable.navratri_start;
	else if(key.equals("Saraswati Puja"))
		return R.drawable.saraswati_puja;
	else if(key.equals("Saraswati Avahan"))
		return R.drawable.saraswati_avahan;
	else if(key.equals("Durgashtami"))
		return R.drawable.durga_ashtami;
	else if(key.equals("Maha Navami"))
		return R.drawable.maha_navami;
	else if(key.equals("Dussehra"))
		return R.drawable.dasara;
	else if(key.equals("Sharad Purnima"))
		return R.drawable.sarad_purnima;
	else if(key.equals("Maharishi Valmiki Birthday"))
		return R.drawable.maharishi_valmiki;
	else if(key.equals("Karwa Chauth"))
		return R.drawable.karwa_chauth;	
	else if(key.equals("Ahoi Ashtami"))
		return R.drawable.ahoi_ashtami;	
	else if(key.equals("Rama Ekadashi"))
		return R.drawable.rama_ekadashi;	
	else if(key.equals("Dhan Trayodashi"))
		return R.drawable.dhan_tryodashi;	
	else if(key.equals("Narak Chaturdashi"))
		return R.drawable.narak_chatudashi;	
	else if(key.equals("Lakshmi Poojan"))
		return R.drawable.diwali_lakshami_puja;	
	else if(key.equals("Gowardhan Puja"))
		return R.drawable.gordhan_pooja;	
	else if(key.equals("Bhai Beej"))
		return R.drawable.bhai_dooj;	
	else if(key.equals("Laabh Panchami"))
		return R.drawable.labh_panchmi;	
	else if(key.equals("Chhath Puja"))
		return R.drawable.chhath_puja;	
	else if(key.equals("Kansa Vadh"))
		return R.drawable.kansa_vadh;	
	else if(key.equals("Tulasi Vivah"))
		return R.drawable.tulasi_vivah;	
	else if(key.equals("Guru Nanak Jayanti"))
		return R.drawable.gurunanak_janmadin;	
	else if(key.equals("World AIDS Day"))
		return R.drawable.worlds_aids_day;	
	else if(key.equals("Kalabhairav Jayanti"))
		return R.drawable.kalabhairav_jayanti;	
	else if(key.equals("Masik Vinayaka Chathurthi"))
		return R.drawable.vinayaka_chaturthi;
	else if(key.equals("Vivah Panchami"))
		return R.drawable.vivah_panchami;
	else if(key.equals("Dattatreya Jayanti"))
		return R.drawable.datatrey_jayanti;
	else if(key.equals("Christmas"))
		return R.drawable.christmas;
	else 
		return 0;
	}




}
