/*
 * Reflection-based binder: for the target's class and each superclass below Object, it stores the
 * view found for each @ViewInject field and wires each @OnClick method as that view's click
 * listener. Ids come from viewId, which falls back to a name lookup through ResourceUtil. Views
 * are looked up once per call, so the call must come after the layout is in place under root.
 */
package com.gym.hisport.frame.inject;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.ResourceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets the fields marked with {@link ViewInject} to their views and makes the methods marked with
 * {@link OnClick} the click listeners of theirs, for the class and its superclasses.
 */
public class ViewInjector {

	public static void inject(Activity activity) {
		// An activity is searched from its decor view, with the activity itself as the context for
		// name lookups; a null root in the other overload binds nothing.
		inject(activity, activity.getWindow().getDecorView(), activity);
	}

	public static void inject(Object target, View root) {
		if (root != null)
			inject(target, root, root.getContext());
	}

	private static void inject(final Object target, View root, Context context) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
					continue;
				// A view that is not found is still assigned, leaving the field null.
				View view = root.findViewById(viewId(context, inject.value(), inject.id(), inject.name()));
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick click = method.getAnnotation(OnClick.class);
				if (click == null)
					continue;
				View view = root.findViewById(viewId(context, click.value(), click.id(), click.name()));
				// Unlike fields, a click target that is not found skips the method without error.
				if (view == null)
					continue;
				method.setAccessible(true);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// The method receives the clicked view as its only argument, so it
							// must take exactly one View parameter.
							method.invoke(target, v);
						} catch (InvocationTargetException e) {
							// Unwraps the reflective wrapper so the method's own exception is the
							// one rethrown.
							throw new RuntimeException(e.getCause());
						} catch (IllegalAccessException e) {
							throw new RuntimeException(e);
						}
					}
				});
			}
		}
	}

	private static int viewId(Context context, int value, int id, String name) {
		if (value != 0)
			return value;
		if (id != 0)
			return id;
		return ResourceUtil.getViewId(context, name);
	}
}
