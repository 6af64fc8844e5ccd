/*
 * Runs StartActivity under Robolectric and checks its buttons: Privacy Policy sends a VIEW intent
 * for the policy page, and Next finishes the start screen and opens the menu, while Back alone
 * leaves it open; a refused storage permission makes both StartActivity and ExitActivity ask for
 * it again.
 */
package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen's buttons and Back; the storage permission is asked again. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	@Test
	public void privacyPolicyOpensThePage() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.btnPrivacyPolicy).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://privacy.example/privacy-policy.html", intent.getDataString());
	}

	@Test
	public void nextOpensTheMenuAndClosesTheStartScreen() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Back is pressed first to show that it does not close the start screen; only Next does.
		start.onBackPressed();
		assertTrue(!start.isFinishing());
		start.findViewById(R.id.btnNext).performClick();
		assertTrue(start.isFinishing());
		// The activity reached from the start screen must be the menu.
		assertEquals(MenuScreen.class, AppRunner.follow(start).getClass());
	}

	@Test
	public void refusedStoragePermissionIsAskedAgain() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// A denied result for request code 112 stands for the user refusing the storage
		// permission.
		start.onRequestPermissionsResult(112, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		// The new request reuses the same code, so a later result reaches the same handler.
		assertEquals(112, shadowOf(start).getLastRequestedPermission().requestCode);

		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		exit.onRequestPermissionsResult(112, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		// ExitActivity is checked by the permission it asks for rather than by its request code.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(exit).getLastRequestedPermission().requestedPermissions[0]);
	}
}
