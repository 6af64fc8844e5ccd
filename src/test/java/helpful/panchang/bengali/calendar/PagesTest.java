/*
 * Drives two screens under Robolectric: it opens the yearly page from the menu, checks that the
 * page loads a local HTML asset with zoom controls, then sends Back key presses to show that Back
 * first steps back through the web view's history and only then closes the page; it also starts
 * the full-image screen with an asset path that can't be opened.
 */
package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** YearlyPanchang's page and Back; FullImageDisplay with an asset it can't open. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Test
	public void pageLoadsAndBackWalksItsHistoryThenCloses() {
		MenuScreen menu = AppRunner.menu();
		menu.findViewById(R.id.imgMenuYearlyPanchang).performClick();
		YearlyPanchang page = AppRunner.follow(menu);
		WebView webView = page.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/yearly/yearly_panchang.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getBuiltInZoomControls());

		// A link followed inside the page.
		shadowOf(webView).pushEntryToHistory("file:///android_asset/yearly/yearly_panchang.html");
		// Two history entries give the page exactly one step to go back, so the first Back is
		// taken by the web view and the second closes the page.
		shadowOf(webView).pushEntryToHistory("file:///android_asset/yearly/yearly_panchang.html#December");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A true result means the page handled Back itself rather than letting the activity
		// finish.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void imageThatCantBeOpenedLeavesTheViewEmpty() {
		// The "value" extra carries the asset path the screen opens; this path names no existing
		// asset, so no image can be decoded.
		Intent intent = new Intent().putExtra("value", "images/missing.png");
		FullImageDisplay display = Robolectric.buildActivity(FullImageDisplay.class, intent).setup().get();
		assertNull(((ImageView) display.findViewById(R.id.imageFull)).getDrawable());
	}
}
