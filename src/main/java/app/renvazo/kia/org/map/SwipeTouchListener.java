/*
 * Turns horizontal swipes into clicks on two navigation image views. A left-to-right swipe clicks
 * leftView (previous) and a right-to-left swipe clicks rightView (next), each only if that view is
 * clickable. The static helpers build matching slide animations.
 */
package app.renvazo.kia.org.map;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * SwipeTouchListener to support navigations swipes between previous and next list screen.
 */
public class SwipeTouchListener implements View.OnTouchListener {

	/**
	 * downX is stored on ACTION_DOWN and compared with upX on ACTION_UP; move events are not
	 * tracked.
	 */
	private float downX, upX;
	ImageView leftView = null;
	ImageView rightView = null;

	public SwipeTouchListener(ImageView leftView, ImageView rightView) {
		this.leftView = leftView;
		this.rightView = rightView;
	}

	/**
	 * Slides a view in from one parent width to the left over 400 ms, accelerating.
	 */
	public static Animation slideInFromLeft() {
		TranslateAnimation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		inFromLeft.setDuration(400);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public static Animation slideOutToRight() {
		TranslateAnimation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(400);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	/**
	 * The right-to-left pair runs for 500 ms, not the 400 ms of the left-to-right pair.
	 */
	public static Animation slideInFromRight() {
		TranslateAnimation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	public static Animation slideOutToLeft() {
		TranslateAnimation outToLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		outToLeft.setDuration(500);
		outToLeft.setInterpolator(new AccelerateInterpolator());
		return outToLeft;
	}

	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				// Returning true on DOWN is needed to receive the later ACTION_UP of the gesture.
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				// A positive value means the finger moved left. For example, down at 300 and up at
				// 150 give 150, which clicks rightView. Moves of 100 px or less do nothing.
				float deltaX = downX - upX;

				// swipe horizontal?
				if (Math.abs(deltaX) > 100) {
					// left or right
					if (deltaX < 0) { //  left to right swipe...
						if (leftView.isClickable()) {
							leftView.performClick(); // go to the previous item...
						}
					}
					else if (deltaX > 0) { // right to left swipe...
						if (rightView.isClickable()) {
							rightView.performClick(); // go to the next item...
						}
					}
				}
				return true;
			}
		}
		return false;
	}

}
