/*
 * Reads generated resource values by reflection. It loads the R class named from the context's
 * package, picks the nested class whose name after '$' equals className, then reads the static
 * field called name. getIdByName yields an int, or 0 when nothing matches. getIdsByName yields an
 * int array, or null when nothing matches. Any reflection error is printed and the default is
 * returned.
 */
package com.tencent.qcloud.helper;

import android.content.Context;

public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		String r = context.getPackageName() + ".R";
		Class<?> cls = null;
		int id = 0;
		try {
			cls = Class.forName(r);
			Class<?>[] classes = cls.getClasses();
			Class<?> desireClass = null;
			for (int i = 0; i < classes.length; ++i) {
				// For a nested class named like R$string, the part after '$' is "string", so
				// className is the bare resource type.
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			if (desireClass != null)
				id = desireClass.getField(name).getInt(desireClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return id;
	}
	
	public static int[] getIdsByName(Context context, String className, String name) {
		String r = context.getPackageName() + ".R";
		Class<?> cls = null;
		int[] id = null;
		try {
			cls = Class.forName(r);
			Class<?>[] classes = cls.getClasses();
			Class<?> desireClass = null;
			for (int i = 0; i < classes.length; ++i) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}
			// The null and isArray checks come before the cast, so a field that holds no array
			// leaves the result null instead of failing the cast.
			if (desireClass != null && desireClass.getField(name).get(desireClass) != null && desireClass.getField(name).get(desireClass).getClass().isArray()){
				id = (int[]) desireClass.getField(name).get(desireClass);
				} 
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return id;
	}
}
