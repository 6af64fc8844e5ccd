/*
 * Checks the menu screen reached from the launcher: the intent each of its six tiles starts and
 * its extras, the More Apps tile when offline, and Back. Calendar and Choghadiya both open
 * MainActivity and differ only in the "Menu" extra. The two panchang tiles open YearlyPanchang
 * with an asset page in "value".
 */
package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The six menu tiles and Back. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {

	private static Intent click(MenuScreen menu, int tile) {
		menu.findViewById(tile).performClick();
		// Returns null when the click started no activity.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void tilesOpenTheirScreens() {
		MenuScreen menu = AppRunner.menu();

		Intent calendar = click(menu, R.id.imgMenuCalendar);
		assertEquals(MainActivity.class.getName(), calendar.getComponent().getClassName());
		assertEquals("Calendar", calendar.getStringExtra("Menu"));
		assertEquals("Choghadiya", click(menu, R.id.imgMenuChoghadiya).getStringExtra("Menu"));

		Intent monthly = click(menu, R.id.imgMenuMonthlyPanchang);
		assertEquals(YearlyPanchang.class.getName(), monthly.getComponent().getClassName());
		assertEquals("file:///android_asset/monthly/home.html", monthly.getStringExtra("value"));
		assertEquals("file:///android_asset/yearly/yearly_panchang.html",
				click(menu, R.id.imgMenuYearlyPanchang).getStringExtra("value"));

		// More Apps also carries its target in "value": the store's developer page.
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				click(menu, R.id.imgMenuMoreApps).getStringExtra("value"));

		Intent contact = click(menu, R.id.imgMenuContactUs);
		assertEquals(Intent.ACTION_VIEW, contact.getAction());
		assertEquals("market://details?id=helpful.panchang.bengali.calendar", contact.getDataString());
	}

	@Test
	public void moreAppsOfflineShowsNetworkProblem() {
		MenuScreen menu = AppRunner.menu();
		// With no active network, the tile shows a toast and starts nothing.
		shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(null, click(menu, R.id.imgMenuMoreApps));
		assertEquals("Network problem.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOpensTheExitScreen() {
		MenuScreen menu = AppRunner.menu();
		menu.onBackPressed();
		// Back finishes the menu and starts ExitActivity.
		assertTrue(menu.isFinishing());
		assertEquals(ExitActivity.class, AppRunner.follow(menu).getClass());
	}
}
