package unnamed;

import android.view.View;

/**
 * Keeps a top and left offset on a View and reapplies it after each layout.
 */
class ViewOffsetHelper {
	private final View view;

	private int layoutTop;
	private int layoutLeft;
	private int offsetTop;
	private int offsetLeft;

	public ViewOffsetHelper(View view) {
		this.view = view;
	}

	/**
	 * Call this after every layout of the view. Layout puts the view back at its laid-out spot,
	 * which is recorded here before the offsets are reapplied.
	 */
	public void onViewLayout() {
		// Now grab the intended top
		layoutTop = view.getTop();
		layoutLeft = view.getLeft();

		// And offset it as needed
		applyOffsets();
	}

	private void applyOffsets() {
		// This moves the view by the gap between the wanted offset and its current displacement
		// from the laid-out spot, so calling it again changes nothing. With offsetTop 10 and the
		// view already 4 below layoutTop, it moves 6 more.
		view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
		view.offsetLeftAndRight(offsetLeft - (view.getLeft() - layoutLeft));
	}

	/**
	 * This returns true only when the offset changed and was applied.
	 */
	public boolean setTopOffset(int offsetTop) {
		if (this.offsetTop != offsetTop) {
			this.offsetTop = offsetTop;
			applyOffsets();
			return true;
		}
		return false;
	}

	public boolean setLeftOffset(int offsetLeft) {
		if (this.offsetLeft != offsetLeft) {
			this.offsetLeft = offsetLeft;
			applyOffsets();
			return true;
		}
		return false;
	}

	public int getTopOffset() {
		return offsetTop;
	}
}
