package gr.vallarel.utils;

import vallarel.sdk.data.rest.model.BaseObject;

/**
 * Key-value store of the app's settings; {@link VallarelPreferences} keeps them in shared
 * preferences.
 */
public interface PreferencesStore {

    void remove(String key);

    boolean contains(String key);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    int getInt(String key, int defValue);

    void putInt(String key, int value);

    String getString(String key, String defValue);

    void putString(String key, String value);

    <T> T getObject(String key, Class<T> clazz);

    void putObject(String key, BaseObject value);
}
