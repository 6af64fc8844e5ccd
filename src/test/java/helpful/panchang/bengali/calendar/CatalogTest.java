/*
 * Exercises the app grids on the start and exit screens against a local CatalogServer that serves
 * files from stubs/catalog for the whole class. The start screen fetches the catalog and shows six
 * apps, and the exit screen shows the next six from the same list, so its online test goes through
 * the start screen first. Going offline clears the active network in the shadow
 * ConnectivityManager; both screens then show the no-internet notice and set no adapter.
 */
package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import catalog.CatalogServer;

import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start and exit screens' app grids, against the catalog stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
	private static CatalogServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once per class and stopped in stopServer; lastPid records the package id the app
		// sent.
		server = new CatalogServer(Paths.get("stubs", "catalog"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static StartActivity startFetched() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		GridView grid = start.findViewById(R.id.adGrid);
		// Ready once the adapter is set and all six cells are laid out.
		AppRunner.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 6);
		return start;
	}

	private static void assertCells(GridView grid, String... names) {
		// Icons arrive after the text, so this first waits for the sixth icon and then checks
		// every cell for a drawable.
		AppRunner.waitUntil(() -> ((ImageView) grid.getChildAt(5).findViewById(R.id.grid_image)).getDrawable() != null);
		assertEquals(names.length, grid.getChildCount());
		for (int i = 0; i < names.length; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
			assertTrue(((ImageView) cell.findViewById(R.id.grid_image)).getDrawable() != null);
		}
	}

	private static void goOffline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private static String tap(Activity activity, int position) {
		GridView grid = activity.findViewById(R.id.adGrid);
		// Returns the data of the intent the tap started, which is that app's store page.
		grid.performItemClick(grid.getChildAt(position), position, 0);
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void startScreenShowsTheFirstSixAppsAndOpensTheirStorePages() {
		StartActivity start = startFetched();
		assertEquals("helpful.panchang.bengali.calendar", server.lastPid);
		assertCells(start.findViewById(R.id.adGrid), "Tithi Reminder", "Festival Wallpapers", "Sunrise Clock",
				"Moon Phase Diary", "Rangoli Designs", "Sanskrit Shlokas");
		assertEquals("market://details?id=com.example.festivalwallpapers", tap(start, 1));
		GridView grid = start.findViewById(R.id.adGrid);
		// Passing cell 0 as the recycled view checks that getView rebinds it to position 2's name.
		View recycled = grid.getAdapter().getView(2, grid.getChildAt(0), grid);
		assertEquals("Sunrise Clock", ((TextView) recycled.findViewById(R.id.grid_text)).getText().toString());
	}

	@Test
	public void offlineStartScreenShowsTheNotice() {
		goOffline();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// A condition that never holds just runs the looper for 500 ms, giving the failed fetch
		// time to settle.
		AppRunner.waitUntil(() -> false, 500);
		assertEquals(View.VISIBLE, start.findViewById(R.id.nointernet).getVisibility());
		assertNull(((GridView) start.findViewById(R.id.adGrid)).getAdapter());
	}

	@Test
	public void exitScreenShowsTheNextSixApps() {
		StartActivity start = startFetched();
		start.findViewById(R.id.btnNext).performClick();
		MenuScreen menu = AppRunner.follow(start);
		// Back on the menu leads to the exit screen.
		menu.onBackPressed();
		ExitActivity exit = AppRunner.follow(menu);
		GridView grid = exit.findViewById(R.id.adGrid);
		AppRunner.waitUntil(() -> grid.getChildCount() == 6);
		assertCells(grid, "Bengali Recipes", "Aarti Collection", "Daily Yoga", "Kolkata Metro Map",
				"Unit Converter", "Baby Names");
		assertEquals("market://details?id=com.example.bengalirecipes", tap(exit, 0));

		exit.findViewById(R.id.btnNext).performClick();
		assertEquals(MenuScreen.class, AppRunner.follow(exit).getClass());
	}

	@Test
	public void offlineExitScreenShowsTheNotice() {
		goOffline();
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		// Checked right after setup with no looper run, so the notice must be set while the screen
		// is created.
		assertEquals(View.VISIBLE, exit.findViewById(R.id.nointernet).getVisibility());
		assertNull(((GridView) exit.findViewById(R.id.adGrid)).getAdapter());
	}
}
