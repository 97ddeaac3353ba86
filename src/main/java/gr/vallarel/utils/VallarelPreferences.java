package gr.vallarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bluelinelabs.logansquare.LoganSquare;

import vallarel.sdk.data.rest.model.BaseObject;
import vallarel.sdk.data.rest.model.RootObject;

import logging.Logger;

public class VallarelPreferences implements PreferenceStore {

    private static final String TAG = "u1";

    private SharedPreferences preferences;

    public VallarelPreferences(Context context) {
        // Every instance shares the one private file "vallarel_preferences".
        preferences = context.getSharedPreferences("vallarel_preferences", Context.MODE_PRIVATE);

        // Remove the recently viewed skus history if present
        if (preferences.contains("home.recently.viewed.skus.history")) {
            preferences.edit().remove("home.recently.viewed.skus.history").apply();
        }
    }

    /**
     * The methods are synchronized per instance, and writes use apply, so they reach the disk in
     * the background.
     */
    @Override
    public synchronized void remove(String key) {
        if (contains(key)) {
            preferences.edit().remove(key).apply();
        }
    }

    @Override
    public synchronized boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public synchronized void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public synchronized void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public synchronized void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public synchronized void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Retrieves a {@link RootObject}, if present, from shared preferences identified by the
     * given key.
     * When serialized, the content of the object is a json.
     *
     * @param key   the shared preferences lookup key
     * @param clazz the type of object to return
     * @param <T> the type of the object to be returned by this call
     *
     * @return the {@link RootObject} deserialized to Java Objects and then returned.
     * If it cannot be parsed returns null.
     */
    public <T> T getRootObject(String key, Class<T> clazz) {
        try {
            // An absent key parses the empty string; any failure is logged and returns null.
            return LoganSquare.parse(getString(key, ""), clazz);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "Caught root object retrieving exception");
            return null;
        }
    }

    @Override
    public synchronized <T> T getObject(String key, Class<T> clazz) {
        try {
            return LoganSquare.parse(getString(key, ""), clazz);
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "Caught base object retrieving exception");
            return null;
        }
    }

    /**
     * A serialization failure is logged only, and any earlier value stays.
     */
    @Override
    public synchronized void putObject(String key, BaseObject value) {
        try {
            putString(key, LoganSquare.serialize(value));
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "Caught base object saving exception");
        }
    }

    /**
     * Saves a {@link RootObject} object into shared preferences identified by the given key.
     * When serialized, the content of the object is a json.
     *
     * @param key the shared preferences identifier
     * @param object the {@link RootObject} instance to store
     */
    public void saveRootObject(String key, RootObject object) {
        try {
            putString(key, LoganSquare.serialize(object));
        } catch (Exception e) {
            Logger.tag(TAG).error(e, "Caught root object saving exception");
        }
    }
}
