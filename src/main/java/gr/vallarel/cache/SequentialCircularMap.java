package gr.vallarel.cache;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A sequential collection that supports efficient circular insertion
 * & retrieval of items.
 */
public class SequentialCircularMap<K>  implements Parcelable {
    /**
     * The raw Creator type lets the single CREATOR serve every element type; the restored values
     * come back as plain Objects and get cast on read.
     */
    public static final Parcelable.Creator<SequentialCircularMap> CREATOR = new Parcelable.Creator<SequentialCircularMap>() {
        @Override
        public SequentialCircularMap createFromParcel(Parcel source) {
            return new SequentialCircularMap(source);
        }

        @Override
        public SequentialCircularMap[] newArray(int size) {
            return new SequentialCircularMap[size];
        }
    };
    /**
     * Only put and clear take this lock; get, size and the key getters read minKey and maxKey
     * without it.
     */
    private final Object lock = new Object();
    private final int capacity;
    /**
     * Both bounds are -1 while empty; a stored key of -1 would read as an empty map.
     */
    private int minKey;
    private int maxKey;
    private Object[] values;

    /**
     * Initializes the collection with a fixed capacity
     *
     * @param capacity the maximum allowed number of elements in the collection
     */
    public SequentialCircularMap(int capacity) {
        if (capacity < 1) {
            throw new IllegalArgumentException("Invalid max size specified: " + capacity);
        }

        this.capacity = capacity;
        this.values = new Object[capacity];
        minKey = -1;
        maxKey = -1;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: minKey, maxKey, capacity,
     * values.
     */
    private SequentialCircularMap(Parcel source) {
        this.minKey = source.readInt();
        this.maxKey = source.readInt();
        this.capacity = source.readInt();
        this.values = source.readArray(SequentialCircularMap.class.getClassLoader());
    }

    /**
     * Puts an entry in the collection. Entries MUST be added in sequential key order, i.e. a new
     * key may be at most 1 above the current maxKey or 1 below the current minKey.
     * <p/>
     * The collection has a fixed capacity and its allocated entries (capacity) are reused in a
     * circular way, which means that the collection always contains a window of consecutive
     * items
     *
     * @param key the key of the entry (must be in sequential order)
     * @param value the value of the entry
     */
    public void put(int key, K value) {
        synchronized (lock) {
            // Computed before any update: the map is full and the key extends the window, so the
            // opposite end must drop. With capacity 3 holding keys 5..7, putting 8 reuses slot 2
            // (the old key 5) and minKey becomes 6.
            boolean resetKeys = (key < minKey || key > maxKey) && size() == getCapacity();

            if (key < 0 || isNonSequentialKey(key)) {
                throw new IllegalArgumentException(
                        "Attempted to insert a value with a non-sequential key: " + key +
                        " - Current key range: " + keyRangeString()
                );
            }

            // The slot is key modulo capacity, so keys capacity apart share a slot; negative
            // keys are rejected above, so the remainder is never negative.
            values[key % capacity] = value;

            // Only a key outside the current range moves a bound; rewriting a key inside the
            // window just replaces its value.
            if (minKey != -1 && maxKey != -1) {
                if (key > maxKey) {
                    maxKey = key;
                    if (resetKeys) {
                        minKey++;
                    }
                } else if (key < minKey) {
                    minKey = key;
                    if (resetKeys) {
                        maxKey--;
                    }
                }
            } else {
                minKey = key;
                maxKey = key;
            }
        }
    }

    /**
     * Clears all entries from the collection and resets its key range.
     */
    public void clear() {
        synchronized (lock) {
            for (int i = 0; i < capacity; i++) {
                values[i] = null;
            }
            minKey = -1;
            maxKey = -1;
        }
    }

    /**
     * Returns true if the key falls in the range currently managed by the collection.
     *
     * <b>IMPORTANT!</b> Note that the correct one-liner for checking key existence in the
     * collection is myCollection.get(key) != null, NOT myCollection.containsKey(key)!!
     *
     * @param key the key
     * @return true if the key falls in the collection's currently managed range
     */
    public boolean containsKey(int key) {
        // This only tests the window bounds; a key inside the window may still map to a null
        // value.
        return (key >= minKey && key <= maxKey);
    }

    /**
     * Retrieves an entry based on its key. Returns null if not found.
     *
     * @param key the key of the entry to retrieve
     * @return the entry or null if not found
     */
    public K get(int key) {
        // Slots outside the window may still hold values from keys already pushed out, so only
        // keys in the range are read.
        if (key < minKey || key > maxKey) {
            return null;
        }

        return (K) values[key % capacity];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns true if the collection is empty
     *
     * @return true if the collection is empty
     */
    public boolean isEmpty() {
        // Either bound being -1 counts as empty, matching the sentinel set by the constructor and
        // clear.
        return minKey == -1 || maxKey == -1;
    }

    /**
     * Returns true if the supplied key is not valid; If the collection is not empty, then
     * a new key may be at most 1 above the current maxKey or 1 below the current minKey.
     *
     * If the collection is empty, then any key can be inserted
     *
     * @param key the key to validate
     * @return true if the key is non-sequential and cannot be inserted in the collection
     */
    protected boolean isNonSequentialKey(int key) {
        // While empty, minKey is -1, so the first check rejects only keys below -2 and the second
        // is skipped.
        return key < minKey - 1 || (key > maxKey + 1 && !isEmpty());
    }

    public int getMaxKey() {
        return maxKey;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getMinKey() {
        return minKey;
    }

    /**
     * Returns a String representation of the collection's current key range
     *
     * @return key range String
     */
    private String keyRangeString() {
        return minKey != -1 && maxKey != -1 ? minKey + " - " + maxKey : "";
    }

    public int size() {
        // Counts the inclusive range, e.g. minKey 4 and maxKey 6 gives 3.
        return (minKey == -1 || maxKey == -1) ? 0 : maxKey - minKey + 1;
    }

    public Map<Integer, K> toMap() {
        Map<Integer, K> map = new HashMap<>();

        // The loop test also covers the empty state, so an empty map yields an empty result.
        for (int i = minKey; minKey != -1 && maxKey != -1 && i <= maxKey; i++) {
            map.put(i, get(i));
        }

        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minKey);
        dest.writeInt(maxKey);
        dest.writeInt(capacity);
        dest.writeArray(values);
    }
}
