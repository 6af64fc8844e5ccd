/*
 * Generates the 2015 calendar and choghadiya tables as JSON. main walks every date of the year in
 * order and builds one 35-cell grid per month from day(), which works out sun times, tithi and
 * Bengali month. For each date it also appends a day row and a night row of choghadiya through
 * addChoghadiya. Both rely on sun() for Kolkata sunrise and sunset and on time() for formatting.
 * day() keeps the running Bengali year in the static savant and lastMahino, so it must be called
 * once per date in calendar order, and write() serialises each list of ordered rows under a "data"
 * array.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Build step, run by Maven before aapt packages the assets: writes BengaliCalendar2015.json and
 * Choghadiya_Bengali.json into the folder given as the only argument. Sunrise and sunset are for
 * Kolkata (standard solar formulas); tithi, paksh and the Bengali month come at sunrise from
 * low-precision sun and moon longitudes.
 */
public class GenerateData {
	/**
	 * Latitude and longitude are in degrees, east positive. IST_MINUTES converts between UT and
	 * local minutes. AYANAMSA is taken off the tropical sun longitude before the month is read.
	 */
	static final double LATITUDE = 22.57, LONGITUDE = 88.36, IST_MINUTES = 330, AYANAMSA = 24.0;
	/**
	 * Column order of a calendar row: main fills the first four, and the other 21 come position by
	 * position from the array day() returns, so the two must stay in step.
	 */
	static final String[] KEYS = {"No", "Year", "Box", "Month", "Date", "Day", "Savant", "Mahino", "Paksh",
			"Tithi", "Uday", "Ast", "CT_Tithi", "Major_Tithi", "Amas_Poonam", "Amas_Poonam_Flag",
			"Ekadashi_Chaturthi", "Holiday_Flag", "Angarika_Flag", "Moon_Rise", "Moon_Set", "Festival_Hindi",
			"Festival_Egnlish", "Festival_Flag", "Holiday_Comment"};
	static final String[] SLOT_KEYS = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight"};
	/**
	 * Only fourteen names, because tithi 15 and 30 are named separately in day(); the one index
	 * (tithi - 1) % 15 = 14 occurs only for those two.
	 */
	static final String[] TITHIS = {"Pratipada", "Dwitiya", "Tritiya", "Chaturthi", "Panchami", "Shashthi",
			"Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dwadashi", "Trayodashi", "Chaturdashi"};
	/**
	 * Indexed by the sidereal sun longitude in 30-degree steps, with Boishakh starting at 0
	 * degrees.
	 */
	static final String[] MAHINOS = {"Boishakh", "Jyoishtho", "Asharh", "Shrabon", "Bhadro", "Ashwin", "Kartik",
			"Agrahayan", "Poush", "Magh", "Falgun", "Chaitra"};
	// Choghadiya cycles; the starts are indexed by weekday, Sunday first.
	static final String[] DAY_SLOTS = {"Udveg", "Char", "Labh", "Amrit", "Kaal", "Shubh", "Rog"};
	/**
	 * Offset into DAY_SLOTS of the first day slot for each weekday; for Monday (1) it is 3, which
	 * is Amrit.
	 */
	static final int[] DAY_START = {0, 3, 6, 2, 5, 1, 4};
	static final String[] NIGHT_SLOTS = {"Shubh", "Amrit", "Char", "Rog", "Kaal", "Labh", "Udveg"};
	/**
	 * The same for the night: Monday starts at NIGHT_SLOTS[2], which is Char.
	 */
	static final int[] NIGHT_START = {0, 2, 4, 6, 1, 3, 5};
	// "month-date=name", a trailing * marks a public holiday.
	static final String[] FESTIVALS = {"1-12=Swami Vivekanand Jayanti", "1-14=Makar Sakranti",
			"1-23=Subhas Chandra Bose Jayanti", "1-24=Vasant Panchami", "1-26=Republic Day*",
			"2-14=Valentine's Day", "2-17=Maha Shivrathri*", "3-5=Holika Dahan", "3-6=Rangwali Holi*",
			"3-8=International Women's Day", "3-21=Gudi Padwa", "3-28=Rama Navami*", "4-1=Fool's Day",
			"4-2=Mahavir Jayanti*", "4-3=Good Friday*", "4-4=Hanuman Jayanthi", "4-14=Dr. B.R. Ambedkars Birthday*",
			"4-15=Bengali New Year*", "4-21=Akshaya Tritiya", "5-4=Buddha Purnima*",
			"5-9=Birthday of Rabindra Nath Tagore*", "6-21=Father's Day", "7-18=Ramadan (Eid al-Fitr)*",
			"7-31=Guru Purnima", "8-15=Independence Day*", "8-29=Raksha Bandhan", "9-5=Krishna Janmashtami*",
			"9-17=Ganesh Chaturthi", "9-25=Bakrid (Eid al-Adha)*", "10-2=Gandhi Jayanthi*",
			"10-13=Navaratri - Starts", "10-21=Durgashtami*", "10-22=Dussehra*", "10-30=Karwa Chauth",
			"11-9=Dhan Trayodashi", "11-11=Lakshmi Poojan*", "11-13=Bhai Beej", "11-25=Guru Nanak Jayanti*",
			"12-1=World AIDS Day", "12-25=Christmas*"};

	/**
	 * The running Bengali year and the previous date's month index; the starting -1 keeps the
	 * first call from counting a new year.
	 */
	static int savant = 1421, lastMahino = -1;

	public static void main(String[] args) throws IOException {
		// The key is "month-date" without leading zeros, matching the lookup in the date loop; the
		// name keeps its * so day() can read the holiday mark.
		Map<String, String> festivals = new HashMap<>();
		for (String festival : FESTIVALS) {
			festivals.put(festival.split("=")[0], festival.split("=")[1]);
		}
		List<Map<String, String>> calendar = new ArrayList<>(), choghadiya = new ArrayList<>();
		for (int month = 1; month <= 12; month++) {
			// One slot per box of a five-row, Sunday-first grid; boxes left null become rows of
			// "-".
			String[][] cells = new String[35][];
			LocalDate first = LocalDate.of(2015, month, 1);
			// getValue runs from Monday 1 to Sunday 7, so % 7 makes Sunday column 0. 1 January
			// 2015, a Thursday, lands at index 4, and 31 May (1 May is a Friday) wraps to (5 + 30)
			// % 35 = 0.
			int firstColumn = first.getDayOfWeek().getValue() % 7;
			for (LocalDate d = first; d.getMonthValue() == month; d = d.plusDays(1)) {
				// Days past the fifth row take the free cells at the start of the first row.
				cells[(firstColumn + d.getDayOfMonth() - 1) % 35] = day(d, festivals.get(month + "-" + d.getDayOfMonth()));
				addChoghadiya(choghadiya, d);
			}
			for (int box = 1; box <= 35; box++) {
				Map<String, String> row = new LinkedHashMap<>();
				// No numbers the rows across the year, 35 per month: January box 30 is No 30, and
				// February box 1 is No 36.
				String[] values = {String.valueOf(35 * (month - 1) + box), "2015", String.valueOf(box), String.valueOf(month)};
				for (int k = 0; k < KEYS.length; k++) {
					// k - 4 lines up KEYS[4] ("Date") with index 0 of the array from day().
					row.put(KEYS[k], k < 4 ? values[k] : cells[box - 1] == null ? "-" : cells[box - 1][k - 4]);
				}
				calendar.add(row);
			}
		}
		write(Paths.get(args[0], "BengaliCalendar2015.json"), calendar);
		write(Paths.get(args[0], "Choghadiya_Bengali.json"), choghadiya);
	}

	/** The values of KEYS from "Date" on, for one day. */
	static String[] day(LocalDate d, String festival) {
		// Minutes after midnight IST; every longitude below is taken at this moment.
		double sunrise = sun(d, true);
		// Days from the J2000 epoch (the epoch day turned into a Julian date, less 2451545.0),
		// plus sunrise turned back into UT as a fraction of a day.
		double n = d.toEpochDay() + 2440587.5 - 2451545.0 + (sunrise - IST_MINUTES) / 1440;
		double sunAnomaly = 357.529 + 0.98560028 * n, sunMean = 280.459 + 0.98564736 * n;
		double sunLongitude = sunMean + 1.915 * sin(sunAnomaly) + 0.020 * sin(2 * sunAnomaly);
		double moonMean = 218.316 + 13.176396 * n, moonAnomaly = 134.963 + 13.064993 * n;
		double twiceElongation = 2 * (moonMean - sunMean);
		// The equation of the centre, evection, variation and the annual equation.
		double moonLongitude = moonMean + 6.289 * sin(moonAnomaly) + 1.274 * sin(twiceElongation - moonAnomaly)
				+ 0.658 * sin(twiceElongation) - 0.186 * sin(sunAnomaly);
		double elongation = normalize(moonLongitude - sunLongitude);
		// Each tithi covers 12 degrees of elongation, giving 1 to 30. For example, 170 degrees
		// gives 15 (Purnima), and 181 gives 16, which is named TITHIS[0] in the Krishna half.
		int tithi = (int) (elongation / 12) + 1;
		// A tropical longitude of 23.9 normalises to 359.9, which is index 11 (Chaitra); 24.5
		// gives 0.5, which is index 0 (Boishakh).
		int mahino = (int) (normalize(sunLongitude - AYANAMSA) / 30);
		// The year advances only on a Chaitra-to-Boishakh step between consecutive calls.
		if (lastMahino == 11 && mahino == 0) {
			savant++;
		}
		lastMahino = mahino;
		String tithiName = tithi == 15 ? "Purnima" : tithi == 30 ? "Amavasya" : TITHIS[(tithi - 1) % 15];
		// "1" marks ekadashi (tithi 11 or 26) and "0" marks tithi 19. This value also decides
		// whether CT_Tithi carries the tithi name, and tithi 19 sets Angarika_Flag, to "2" on a
		// Tuesday.
		String ekadashiChaturthi = tithiName.equals("Ekadashi") ? "1" : tithi == 19 ? "0" : "-";
		boolean tuesday = d.getDayOfWeek() == DayOfWeek.TUESDAY;
		boolean holiday = festival != null && festival.endsWith("*");
		String festivalName = festival == null ? "-" : festival.replace("*", "");
		// The moon trails the sun by its elongation as a share of a day, so 180 degrees puts
		// moonrise 720 minutes after sunrise; time() wraps values past midnight.
		double moonrise = sunrise + elongation / 360 * 1440;
		return new String[] {String.valueOf(d.getDayOfMonth()), weekday(d), String.valueOf(savant), MAHINOS[mahino],
				tithi <= 15 ? " Shukla" : " Krishna", tithiName, time(sunrise, true), time(sun(d, false), true),
				ekadashiChaturthi.equals("-") ? "-" : tithiName, "-",
				tithi == 15 ? "Purnima" : tithi == 30 ? "Amavasya" : "-", tithi == 15 ? "1" : tithi == 30 ? "0" : "-",
				ekadashiChaturthi, holiday ? "1" : "0", tithi == 19 ? (tuesday ? "2" : "1") : "-",
				time(moonrise, false), time(moonrise + 745, false), festivalName, festivalName,
				festival == null ? "-" : "1", holiday ? festivalName : "-"};
	}

	/** The day row (sunrise to sunset) and the night row (sunset to the next sunrise), eight slots each. */
	static void addChoghadiya(List<Map<String, String>> rows, LocalDate d) {
		// Adding 1440 to tomorrow's sunrise keeps the night span positive across midnight.
		double sunrise = sun(d, true), sunset = sun(d, false), nextSunrise = sun(d.plusDays(1), true) + 1440;
		int weekday = d.getDayOfWeek().getValue() % 7;
		for (int night = 0; night < 2; night++) {
			Map<String, String> row = new LinkedHashMap<>();
			// No counts rows across all dates, so each day row gets an odd number and the night
			// row after it the next even one.
			row.put("No", String.valueOf(rows.size() + 1));
			row.put("Year", "2015");
			row.put("Month", String.valueOf(d.getMonthValue()));
			row.put("Date", String.valueOf(d.getDayOfMonth()));
			row.put("Day", weekday(d));
			row.put("Day_Night", night == 0 ? "1" : "0");
			// Each span is cut into eight equal slots; night == 0 is the day row.
			double start = night == 0 ? sunrise : sunset, slot = ((night == 0 ? sunset : nextSunrise) - start) / 8;
			for (int i = 0; i < 8; i++) {
				// Eight slots over a seven-name cycle, so the eighth slot repeats the first: a
				// Monday's day runs from Amrit back to Amrit.
				String name = night == 0 ? DAY_SLOTS[(DAY_START[weekday] + i) % 7] : NIGHT_SLOTS[(NIGHT_START[weekday] + i) % 7];
				row.put(SLOT_KEYS[i], name + " " + time(start + i * slot, false) + " - " + time(start + (i + 1) * slot, false));
			}
			rows.add(row);
		}
	}

	/** Sunrise or sunset at Kolkata in minutes after midnight IST, by the NOAA solar formulas. */
	static double sun(LocalDate d, boolean rise) {
		// Fractional year in radians; it feeds the equation of time, in minutes, and the
		// declination, in radians.
		double y = 2 * Math.PI / 365 * (d.getDayOfYear() - 1);
		double equationOfTime = 229.18 * (0.000075 + 0.001868 * Math.cos(y) - 0.032077 * Math.sin(y)
				- 0.014615 * Math.cos(2 * y) - 0.040849 * Math.sin(2 * y));
		double declination = 0.006918 - 0.399912 * Math.cos(y) + 0.070257 * Math.sin(y) - 0.006758 * Math.cos(2 * y)
				+ 0.000907 * Math.sin(2 * y) - 0.002697 * Math.cos(3 * y) + 0.00148 * Math.sin(3 * y);
		double latitude = Math.toRadians(LATITUDE);
		double hourAngle = Math.toDegrees(Math.acos(Math.cos(Math.toRadians(90.833))
				/ (Math.cos(latitude) * Math.cos(declination)) - Math.tan(latitude) * Math.tan(declination)));
		// Four minutes per degree. With an hour angle near 90, sunrise is about 720 - 4 × 178.36 +
		// 330 ≈ 337 minutes less the equation of time, near 05:37; sunset subtracts the hour angle
		// instead.
		return 720 - 4 * (LONGITUDE + (rise ? hourAngle : -hourAngle)) - equationOfTime + IST_MINUTES;
	}

	static String weekday(LocalDate d) {
		String name = d.getDayOfWeek().toString();
		// Turns an enum name such as MONDAY into Monday.
		return name.charAt(0) + name.substring(1).toLowerCase();
	}

	/** "HH:MM:SS" or "HH:MM" of minutes after midnight, wrapped into one day. */
	static String time(double minutes, boolean seconds) {
		// Rounds to whole seconds, then floorMod folds negative or next-day values into 0..86399;
		// for example, 1500.5 minutes is 90030 s, shown as 01:00:30.
		long s = Math.floorMod(Math.round(minutes * 60), 86400);
		return String.format("%02d:%02d", s / 3600, s / 60 % 60) + (seconds ? String.format(":%02d", s % 60) : "");
	}

	static double sin(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	static double normalize(double degrees) {
		// Java's % keeps the sign, so the second pass maps -30 to 330.
		return ((degrees % 360) + 360) % 360;
	}

	static void write(Path file, List<Map<String, String>> rows) throws IOException {
		StringBuilder json = new StringBuilder("{\"data\":[");
		for (Map<String, String> row : rows) {
			// A '[' as the last character means no row has been written yet, so no separating
			// comma is needed.
			json.append(json.charAt(json.length() - 1) == '[' ? "\n{" : ",\n{");
			for (Map.Entry<String, String> field : row.entrySet()) {
				json.append('"').append(field.getKey()).append("\":\"").append(field.getValue()).append("\",");
			}
			// Replaces the last field's trailing comma with the closing brace, which relies on
			// each row having at least one field.
			json.setCharAt(json.length() - 1, '}');
		}
		// Creates the output folder so it need not exist beforehand.
		Files.createDirectories(file.getParent());
		Files.write(file, json.append("\n]}\n").toString().getBytes(StandardCharsets.UTF_8));
	}
}
