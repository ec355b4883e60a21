/*
 * Each call opens the context's default SharedPreferences and picks the typed getter or putter
 * from the runtime class of the value it was given, so get and put only agree when a key is always
 * used with the same type. A separate helper builds the row fade-in used by list views.
 */
package by.com.by.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

/**
 * Typed access to the app's one preferences file (the default one, as MyApplication.preferences):
 * the type of the default or of the value picks the getter or putter.
 */
public class SpUtils {

    /**
     * The types are checked in order Boolean, Integer, Long, Float, and anything else, such as a
     * Double, falls through to the string branch and is read back as its toString text. A null
     * default asks for a string with a null default. Reading a key that was stored with another
     * type makes SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * A null value goes to putString with null, which SharedPreferences treats as removing the
     * key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    /**
     * The entry animation of the app's lists: each row fades in a little after the one above.
     */
    public static LayoutAnimationController getLayoutAnimation() {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        // The delay is a fraction of the animation's duration, so each row starts 0.2 × 300 = 60
        // ms after the row before it.
        return new LayoutAnimationController(fadeIn, 0.2f);
    }
}
