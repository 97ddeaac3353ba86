/*
 * Wraps one cached value for DeviceRegistry's maps; the value cannot change after construction.
 */
package app.ble.cache;

public class CacheEntry<T> {

    private final T value;

    CacheEntry(T value) {
        this.value = value;
    }

    T getValue() {
        return value;
    }
}
