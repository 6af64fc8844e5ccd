package unnamed;

import android.view.View;

/**
 * Moves a view by a number of pixels without a new layout pass.
 */
class ViewOffsetUtils {

	static void offsetTopAndBottom(View view, int offset) {
		view.offsetTopAndBottom(offset);
	}

	static void offsetLeftAndRight(View view, int offset) {
		view.offsetLeftAndRight(offset);
	}
}
