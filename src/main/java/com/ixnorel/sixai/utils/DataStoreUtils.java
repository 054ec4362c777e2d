/*
 * Reads and writes the private preference file named sixai through the application context,
 * looking it up again on each call.
 */
package com.ixnorel.sixai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnorel.sixai.MyApplication;

import java.util.Set;

/**
 * Key-value store of the app (SharedPreferences).
 */
public class DataStoreUtils {
    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("sixai", Context.MODE_PRIVATE);
    }

    /**
     * The setter is chosen by runtime type: Boolean and Set go to their own setters, and
     * everything else, numbers included, is stored as its toString text, with null stored as "".
     * So put(k, 5) is read back with getString as "5". apply() updates memory at once and writes
     * to disk in the background.
     */
    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            // Unchecked cast: a Set holding non-String elements is not rejected here.
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        editor.apply();
    }

    /**
     * @return the stored text, or "" when the key is unset
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return sp().getStringSet(key, defValue);
    }
}
