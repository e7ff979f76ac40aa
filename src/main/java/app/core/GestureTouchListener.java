/*
 * Passes every touch event to the gesture detector and then returns false, so the view's own touch
 * handling still runs.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
	public final GestureDetector gestureDetector;

	public GestureTouchListener(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);

		return false;
	}
}
