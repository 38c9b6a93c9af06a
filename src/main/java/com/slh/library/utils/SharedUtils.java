package com.slh.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to one SharedPreferences file, chosen by {@link #init(Context, String)}.
 */
public class SharedUtils {

    private static SharedPreferences sharedPreferences;

    private SharedUtils() {
    }

    /**
     * Selects the preferences file that the other methods use.
     */
    public static void init(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String or an Integer under {@code key}; a null value removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
        }
        editor.commit();
    }

    /**
     * The stored string, or "" when unset.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    /**
     * The stored int, or -999 when unset.
     */
    public static int getInteger(String key) {
        return preferences().getInt(key, -999);
    }

    private static SharedPreferences preferences() {
        if (sharedPreferences == null) {
            throw new IllegalStateException("SharedUtils.init(context, fileName) must be called first");
        }
        return sharedPreferences;
    }
}
