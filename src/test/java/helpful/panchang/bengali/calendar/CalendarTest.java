/*
 * Checks the month grid that MainActivity builds from the generated 2015 data: the January cells
 * and their markers, stepping through the months with the arrow buttons, and what a tapped date
 * opens. Each test reaches MainActivity through AppRunner from the launcher and then waits on the
 * grid's adapter, because a month's cells appear only when a new adapter is set. Grid positions
 * follow the generator's Sunday-first layout: 1 January 2015, a Thursday, is position 4, and 26
 * January is position 29.
 */
package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The month grid, moving through the months, and a tap on a date. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	/** MainActivity as the menu tile opens it, once its first month has loaded. */
	static MainActivity open(int tile) {
		// Each call walks launcher, start screen and menu afresh, so callers get a new
		// MainActivity in the mode of the tile clicked.
		MenuScreen menu = AppRunner.menu();
		menu.findViewById(tile).performClick();
		MainActivity main = AppRunner.follow(menu);
		GridView grid = main.findViewById(R.id.gridView1);
		// Callers read the adapter straight away, so this wait must finish first.
		AppRunner.waitUntil(() -> grid.getAdapter() != null);
		return main;
	}

	private static void click(MainActivity main, int button) {
		GridView grid = main.findViewById(R.id.gridView1);
		ListAdapter before = grid.getAdapter();
		main.findViewById(button).performClick();
		// A month change shows up as a new adapter instance; if none appears, the wait simply
		// times out and the asserts that follow fail.
		AppRunner.waitUntil(() -> grid.getAdapter() != before);
	}

	private static String cellField(MainActivity main, int position, String key) {
		// calendarData holds one map per box in position order, keyed by the JSON field names.
		return (String) ((HashMap) main.calendarData.get(position)).get(key);
	}

	@Test
	public void januaryGridShowsDaysFestivalsAndMarkers() {
		MainActivity main = open(R.id.imgMenuCalendar);
		assertEquals("January - 2015", ((TextView) main.findViewById(R.id.textView1)).getText().toString());
		GridView grid = main.findViewById(R.id.gridView1);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(35, adapter.getCount());

		// Positions 0 to 3 come before Thursday 1 January, so position 3 is a blank padding cell.
		View padding = adapter.getView(3, null, grid);
		assertEquals("", ((TextView) padding.findViewById(R.id.textView2)).getText().toString());
		assertEquals(R.drawable.datecellbkg_blank, backgroundOf(padding));
		// 1 January 2015 is a Thursday, an ekadashi.
		View first = adapter.getView(4, null, grid);
		assertEquals("1", ((TextView) first.findViewById(R.id.textView2)).getText().toString());
		assertEquals(Color.BLUE, ((TextView) first.findViewById(R.id.textView2)).getCurrentTextColor());
		assertEquals(R.drawable.ekadashiicon, drawableOf(first, R.id.imageView3));
		// 4 January is a Sunday, 5 January a purnima.
		assertEquals(Color.RED, ((TextView) adapter.getView(7, null, grid).findViewById(R.id.textView2)).getCurrentTextColor());
		View purnima = adapter.getView(8, null, grid);
		assertEquals(R.drawable.fullmoon, drawableOf(purnima, R.id.imageView4));
		assertEquals(R.drawable.datecellbkg_poornima, backgroundOf(purnima));
		// 26 January, Republic Day, a holiday on a Monday.
		View republicDay = adapter.getView(29, null, grid);
		assertEquals("26", ((TextView) republicDay.findViewById(R.id.textView2)).getText().toString());
		assertEquals(Color.RED, ((TextView) republicDay.findViewById(R.id.textView2)).getCurrentTextColor());
		assertEquals("Republic Day", ((TextView) republicDay.findViewById(R.id.textView1)).getText().toString());
		assertEquals(R.drawable.republic_day, drawableOf(republicDay, R.id.imageView1));
	}

	private static int backgroundOf(View cell) {
		// Compares drawables by the resource id they were created from, as the Robolectric shadow
		// records it.
		return shadowOf(cell.findViewById(R.id.relmain).getBackground()).getCreatedFromResId();
	}

	static int drawableOf(View cell, int id) {
		return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void nextAndPreviousWalkThroughTheYear() {
		MainActivity main = open(R.id.imgMenuCalendar);
		TextView title = main.findViewById(R.id.textView1);
		View next = main.findViewById(R.id.btn_NextMonth), previous = main.findViewById(R.id.btn_PrevMonth);
		// January is the first month, so the previous arrow is hidden.
		assertEquals(View.INVISIBLE, previous.getVisibility());

		click(main, R.id.btn_NextMonth);
		assertEquals("February - 2015", title.getText().toString());
		assertEquals(View.VISIBLE, previous.getVisibility());
		assertEquals("2", cellField(main, 0, "Month"));
		// Ten more clicks step from March to December, checking each month's first cell and its 35
		// rows.
		for (int month = 3; month <= 12; month++) {
			click(main, R.id.btn_NextMonth);
			assertEquals(String.valueOf(month), cellField(main, 0, "Month"));
			assertEquals(35, main.calendarData.size());
			if (month == 4) {
				// The Bengali year 1422 begins on 15 April (a Wednesday, third row).
				assertEquals("Chaitra 1421", cellField(main, 16, "Mahino") + " " + cellField(main, 16, "Savant"));
				assertEquals("Boishakh 1422", cellField(main, 17, "Mahino") + " " + cellField(main, 17, "Savant"));
			}
			if (month == 5) {
				// 31 May, a Sunday past the fifth row, takes the first row's free Sunday cell.
				assertEquals("31 Sunday", cellField(main, 0, "Date") + " " + cellField(main, 0, "Day"));
			}
		}
		assertEquals("December - 2015", title.getText().toString());
		assertEquals(View.INVISIBLE, next.getVisibility());
		// 31 December 2015 is a Thursday: the fifth row's fifth cell.
		assertEquals("31", cellField(main, 32, "Date"));

		click(main, R.id.btn_PrevMonth);
		assertEquals("November- 2015", title.getText().toString());
		assertEquals(View.VISIBLE, next.getVisibility());
		// Ten clicks back from November reach January.
		for (int month = 10; month >= 1; month--) {
			click(main, R.id.btn_PrevMonth);
			assertEquals(String.valueOf(month), cellField(main, 0, "Month"));
		}
		assertEquals("January - 2015", title.getText().toString());
		assertEquals(View.INVISIBLE, previous.getVisibility());
	}

	@Test
	public void dateTapOpensTheDayOrItsChoghadiya() {
		MainActivity calendar = open(R.id.imgMenuCalendar);
		GridView grid = calendar.findViewById(R.id.gridView1);
		// Position 0 in January is padding, and tapping it opens nothing.
		grid.performItemClick(null, 0, 0);
		assertNull(shadowOf(calendar).getNextStartedActivity());
		grid.performItemClick(null, 29, 0);
		Intent day = shadowOf(calendar).getNextStartedActivity();
		assertEquals(FullDate.class.getName(), day.getComponent().getClassName());
		assertEquals(29, day.getIntExtra("position", -1));
		// The whole month's 35 rows travel in the intent together with the tapped position.
		assertEquals(35, day.getParcelableArrayListExtra("data").size());

		// The same tap in Choghadiya mode passes only the month and date, as strings.
		MainActivity choghadiya = open(R.id.imgMenuChoghadiya);
		((GridView) choghadiya.findViewById(R.id.gridView1)).performItemClick(null, 29, 0);
		Intent slots = shadowOf(choghadiya).getNextStartedActivity();
		assertEquals(Choghadiya.class.getName(), slots.getComponent().getClassName());
		assertEquals("1", slots.getStringExtra("Month"));
		assertEquals("26", slots.getStringExtra("Date"));
	}
}
