/*
 * Key-value storage contract for strings, numbers, booleans and objects, where each getter takes a
 * default for absent keys.
 */
package gr.vallarel.utils;

import vallarel.sdk.data.rest.model.BaseObject;

public interface PreferenceStore {

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Objects are stored as BaseObject and read back through getObject with the requested class.
     */
    void putObject(String key, BaseObject value);

    <T> T getObject(String key, Class<T> type);

    boolean contains(String key);

    void remove(String key);
}
