/*
 * Covers the day screen for 26 January 2015, opened by tapping grid position 29 in Calendar mode:
 * the fields it shows, a note saved through the add-note dialog, and the options menu's choghadiya
 * and share items. A note persists in the "MyPref" preferences, so a FullDate rebuilt from the
 * same intent shows it again. The holiday makes the date red, and its name appears as both
 * festival and comment until a note replaces the comment.
 */
package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The day screen, its note, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class FullDateTest {

	/** 26 January 2015, Republic Day, opened from the calendar grid. */
	private static FullDate republicDay() {
		MainActivity main = CalendarTest.open(R.id.imgMenuCalendar);
		((GridView) main.findViewById(R.id.gridView1)).performItemClick(null, 29, 0);
		return AppRunner.follow(main);
	}

	private static String text(FullDate day, int id) {
		return ((TextView) day.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDay() {
		FullDate day = republicDay();
		assertEquals("26", text(day, R.id.textDate));
		assertEquals("Monday", text(day, R.id.textDay));
		assertEquals(Color.RED, ((TextView) day.findViewById(R.id.textDate)).getCurrentTextColor());
		assertEquals("Republic Day", text(day, R.id.textFestivalName));
		assertEquals("Republic Day", text(day, R.id.textComment));
		assertEquals(R.drawable.republic_day, CalendarTest.drawableOf(day.getWindow().getDecorView(), R.id.imageFestival));
		// Only the month is fixed here; paksh and tithi are matched by pattern.
		assertTrue(text(day, R.id.textMonthPakshTithi).matches("Magh (Shukla|Krishna) \\w+"));
		assertTrue(text(day, R.id.textSunRiseTime).matches("06:\\d\\d"));
		assertTrue(text(day, R.id.textSunSetTime).matches("17:\\d\\d"));
		assertTrue(text(day, R.id.textMoonRiseTime).matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void noteIsSavedAndShownAgain() {
		FullDate day = republicDay();
		day.findViewById(R.id.imgAddNote).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("Parade at nine");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the dialog's click handler has taken effect before the texts are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Parade at nine", text(day, R.id.textComment));
		// Key "30" equals the No value the generated data gives to January's position 29.
		assertEquals("Parade at nine",
				day.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("30", null));

		FullDate again = Robolectric.buildActivity(FullDate.class, day.getIntent()).setup().get();
		assertEquals("Parade at nine", text(again, R.id.textComment));
	}

	@Test
	public void menuOpensChoghadiyaAndSharesTheDay() {
		FullDate day = republicDay();
		shadowOf(day).clickMenuItem(R.id.menu_choghadiya);
		Intent choghadiya = shadowOf(day).getNextStartedActivity();
		assertEquals(Choghadiya.class.getName(), choghadiya.getComponent().getClassName());
		assertEquals("1", choghadiya.getStringExtra("Month"));
		assertEquals("26", choghadiya.getStringExtra("Date"));

		shadowOf(day).clickMenuItem(R.id.menu_share);
		// Peeking leaves the intent queued for getNextStartedActivity; the share starts only once
		// the looper has run.
		AppRunner.waitUntil(() -> shadowOf(day).peekNextStartedActivity() != null);
		Intent share = shadowOf(day).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("26 January 2015\nMagh"));
		assertTrue(text.contains("Sunrise  - 06:"));
		Matcher slots = Pattern.compile("(Udveg|Char|Labh|Amrit|Kaal|Shubh|Rog) \\d\\d:\\d\\d - \\d\\d:\\d\\d").matcher(text);
		int count = 0;
		while (slots.find()) {
			count++;
		}
		// Eight day slots and eight night slots appear in the shared text.
		assertEquals(16, count);

		// A new FullDate built from the same intent still shows the date after the share.
		FullDate recreated = Robolectric.buildActivity(FullDate.class, day.getIntent()).setup().get();
		assertEquals("26", text(recreated, R.id.textDate));
	}
}
