/*
 * Runtime-kept field annotation naming a list field's element class, so code filling that field
 * from a JSON array can read it by reflection.
 */
package com.gym.hisport.frame.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The class of the elements of a list field that is filled from a JSON array.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ListItemType {
	Class<?> value();
}
