/*
 * Stand-in for the outside animation library that no registry serves: a short click animation
 * (the view shrinks a little and comes back), then the listener is called when it ends.
 */
package com.lemon.android.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class LemonAnimationUtils {

	public interface DoingAnimationListener {
		void onDoingAnimationEnd();
	}

	public static void doingClickAnimation(View view, final DoingAnimationListener listener) {
		// An animator, not view.animate(): it ends even when a list recycles the row meanwhile.
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1f));
		animator.setDuration(200);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				listener.onDoingAnimationEnd();
			}
		});
		animator.start();
	}
}
