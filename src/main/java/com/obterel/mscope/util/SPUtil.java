/*
 * Stores and reads single values in the preferences file named after the package plus
 * "_preferences", the same name the app's default preferences use. put picks the editor method
 * from the runtime type of value, and get picks the getter from the runtime type of defaultValue,
 * so the two must agree for each key.
 */
package com.obterel.mscope.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the app's default preferences file, read back with the type of the default given.
 */
public final class SPUtil {

    private SPUtil() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text: null becomes
            // "null", and a Double can only be read back as a String.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the new value can be read at once within the
        // same process.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default must be a String or null, because it is cast to String. Reading a key
        // with a default of a different type from the stored value throws ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}
