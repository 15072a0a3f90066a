/*
 * Static getters and setters over one private SharedPreferences file. Strings and booleans are
 * stored directly, while other Serializable values are Java-serialized and stored as Base64
 * strings in the same key space, so getObject can only read keys written by putObject. Writes use
 * apply: they reach disk asynchronously, but reads from memory see them at once.
 */
package com.example.tianheng.tianheng.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** The app's settings, in the SharedPreferences file "sx_config". */
public class SpUtil {
    private static final String FILE = "sx_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key gives "" here, unlike the null that getObject relies on.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /** Stores a Serializable value (e.g. a Double) as Base64 of its serialized form. */
    public static void putObject(Context context, String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A value that is not Serializable fails this cast; the exception is caught and
            // printed, and nothing is stored.
            out.writeObject((Serializable) value);
            // Closing flushes the object stream so the byte array is complete before it is
            // encoded.
            out.close();
            // NO_WRAP keeps line breaks out of the string, and getObject decodes with the same
            // flag.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The value stored by putObject, or null. */
    public static Object getObject(Context context, String key) {
        // The null default tells a missing key apart from a stored value.
        String text = getString(context, key, null);
        if (text == null) {
            return null;
        }
        // A key holding a plain string, or data that no longer deserializes, returns null after
        // the stack trace is printed.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clear(Context context) {
        // Removes every key in the file, including stored objects.
        sp(context).edit().clear().apply();
    }
}
