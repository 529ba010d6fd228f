/*
 * Looks up resource ids by name at run time, mostly through Resources.getIdentifier against the
 * context's package; it logs an error and returns 0 when a name is not found. Styleable entries
 * are not resolved that way: they are read by reflection from the nested classes of the package's
 * generated R class.
 */
package com.gym.hisport.frame.base;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

/**
 *  获取资源
 * 
 * 
 */
public class ResourceUtil {
	public static int getLayoutId(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
		if (id == 0)
			Log.e("CPResourceUtil", " No resource identifier found for layout 'name=" + name + "'");
		return id;
	}

	/**
	 * Uses BaseApplication.currentActivity as the context, so it works only after an activity base
	 * has recorded itself there.
	 */
	public static int getStyleIdFromApp(String name) {
		return getStyleId(BaseApplication.currentActivity, name);
	}

	public static int getStyleId(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "style", context.getPackageName());
		if (id == 0)
			Log.e("CPResourceUtil", " No resource identifier found for style 'name=" + name + "'");
		return id;
	}

	public static int getDrawableId(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0)
			Log.e("CPResourceUtil", " No resource identifier found for drawable 'name=" + name + "'");
		return id;
	}

	public static int getViewId(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		if (id == 0)
			Log.e("CPResourceUtil", " No resource identifier found for id 'name=" + name + "'");
		return id;
	}

	public static int getDimenId(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
		if (id == 0)
			Log.e("CPResourceUtil", " No resource identifier found for dimen 'name=" + name + "'");
		return id;
	}

	public static int getAttrId(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
		if (id == 0)
			Log.e("CPResourceUtil", " No resource identifier found for attr 'name=" + name + "'");
		return id;
	}

	public static int getStyleableId(Context context, String name) {
		// A styleable field holds either a single attribute index (int) or an array of attribute
		// ids (int[]). This method expects the first kind and getStyleableArray the second; a
		// field of the other kind fails the cast.
		Object res = findResourceField(context, name, "styleable");
		if (res == null) {
			Log.e("CPResourceUtil", " No resource identifier found for styleable 'name=" + name + "'");
			return 0;
		}
		return (Integer) res;
	}

	public static int[] getStyleableArray(Context context, String name) {
		Object res = findResourceField(context, name, "styleable");
		if (res == null) {
			Log.e("CPResourceUtil", " No resource identifier found for styleable 'name=" + name + "'");
			return null;
		}
		return (int[]) res;
	}

	/**
	 * Searches the R class named from the context's package name for a nested class whose simple
	 * name equals type, then for a public field named name, and returns its static value. The
	 * outer loop stops at the first matching nested class, whether or not the field was found. Any
	 * reflection failure, such as no R class under that package name, is printed and yields null.
	 */
	private static Object findResourceField(Context context, String name, String type) {
		Object res = null;
		String cname = context.getPackageName() + ".R";
		try {
			Class[] clazzes = Class.forName(cname).getClasses();
			for (Class clazz : clazzes) {
				String sname = clazz.getSimpleName();
				if (sname.equals(type)) {
					Field[] fields = clazz.getFields();
					for (Field f : fields) {
						String fname = f.getName();
						if (fname.equals(name)) {
							System.out.println(fname);
							res = f.get(null);
							break;
						}
					}
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return res;
	}
}
