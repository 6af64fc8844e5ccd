package unnamed;

import android.content.Context;

/**
 * Checks a runtime permission through the platform's own call.
 */
public class PermissionChecker {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
