/*
 * Starts a translate animation that moves a view from one of its own heights below its place up to
 * its place, over duration milliseconds.
 */
package com.gym.hisport.frame.rewriteview.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view in from below its own height.
 */
public class AnimationBuilder {
	/**
	 * Defaults to 300 ms; setDuration affects only later apply calls.
	 */
	private int duration = 300;

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void apply(View view) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(duration);
		view.startAnimation(animation);
	}
}
