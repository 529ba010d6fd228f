/*
 * Its only constant is SlideBottom; getBuilder returns a new default AnimationBuilder on each
 * call.
 */
package com.gym.hisport.frame.rewriteview.anim;

/**
 * Entrance effects of a dialog's content.
 */
public enum AnimationStyle {
	SlideBottom;

	public AnimationBuilder getBuilder() {
		return new AnimationBuilder();
	}
}
