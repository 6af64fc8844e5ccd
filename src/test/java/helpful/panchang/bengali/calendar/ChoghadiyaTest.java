/*
 * Opens the choghadiya screen for 26 January 2015 (grid position 29 in Choghadiya mode) and checks
 * its header, the sixteen slot lines and the width of the night title. The slot texts come from
 * the generated table, where a Monday's day cycle starts at Amrit and its night cycle at Char.
 */
package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The day and night slots of a date. */
@RunWith(RobolectricTestRunner.class)
public class ChoghadiyaTest {

	private static String text(Choghadiya screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheEightDayAndNightSlotsOfTheDate() {
		MainActivity main = CalendarTest.open(R.id.imgMenuChoghadiya);
		((GridView) main.findViewById(R.id.gridView1)).performItemClick(null, 29, 0);
		Choghadiya screen = AppRunner.follow(main);
		// Waits for the date text, which is filled only after the day's data is read.
		AppRunner.waitUntil(() -> text(screen, R.id.txtDateChoghadiya).length() > 0);

		assertEquals("26", text(screen, R.id.txtDateChoghadiya));
		assertEquals("1- 2015", text(screen, R.id.txtMonthYearChoghadiya));
		assertEquals("(Monday)", text(screen, R.id.txtCurrentDayChoghadiya));
		// A Monday's day starts with Amrit and its night with Char.
		assertTrue(text(screen, R.id.txtDayChoghadiyaOne).startsWith("Amrit 06:"));
		assertTrue(text(screen, R.id.txtNightChoghadiyaOne).startsWith("Char 17:"));
		int[] slots = {R.id.txtDayChoghadiyaTwo, R.id.txtDayChoghadiyaThree, R.id.txtDayChoghadiyaFour,
				R.id.txtDayChoghadiyaFive, R.id.txtDayChoghadiyaSix, R.id.txtDayChoghadiyaSeven,
				R.id.txtDayChoghadiyaEight, R.id.txtNightChoghadiyaTwo, R.id.txtNightChoghadiyaThree,
				R.id.txtNightChoghadiyaFour, R.id.txtNightChoghadiyaFive, R.id.txtNightChoghadiyaSix,
				R.id.txtNightChoghadiyaSeven, R.id.txtNightChoghadiyaEight};
		for (int slot : slots) {
			// Each slot line is a name followed by start and end times as HH:MM.
			assertTrue(text(screen, slot).matches("\\w+ \\d\\d:\\d\\d - \\d\\d:\\d\\d"));
		}
		// Eight slots over a seven-name cycle bring the day back to Amrit in the eighth.
		assertTrue(text(screen, R.id.txtDayChoghadiyaEight).startsWith("Amrit "));
		// The night title is laid out on its own, wide enough for the whole word.
		TextView night = screen.findViewById(R.id.txtTitleNightChoghadiya);
		assertTrue(night.getWidth() >= night.getPaint().measureText("Night"));
	}
}
