package helpful.panchang.bengali.calendar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Walks the app from its launcher activity the way the app's own intents lead. */
final class AppRunner {

	private AppRunner() {
	}

	/** Starts the activity that `from` started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The menu, reached from the launcher through the start screen's Next button. */
	static MenuScreen menu() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.btnNext).performClick();
		return follow(start);
	}

	/** Runs the main looper in small steps while background tasks finish, until the condition holds. */
	static void waitUntil(BooleanSupplier condition) {
		waitUntil(condition, 10000);
	}

	static void waitUntil(BooleanSupplier condition, int millis) {
		for (int i = 0; i < millis / 10 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
