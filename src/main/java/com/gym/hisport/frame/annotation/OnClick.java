/*
 * Runtime method annotation that ViewInjector reads to make the method a click listener; a nonzero
 * value beats id, and name counts only when both are zero.
 */
package com.gym.hisport.frame.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes a method the click listener of the view found by id ({@code value} or {@code id}) or by id name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
	int value() default 0;

	int id() default 0;

	String name() default "";
}
