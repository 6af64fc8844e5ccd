package unnamed;

import android.app.Activity;

/**
 * Asks for runtime permissions through the platform's own call; the answer comes back in the
 * activity's onRequestPermissionsResult with the same request code.
 */
public class PermissionRequester {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
