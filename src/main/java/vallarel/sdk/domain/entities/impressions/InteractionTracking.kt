package vallarel.sdk.domain.entities.impressions

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Tracking information for an interaction
 */
class InteractionTracking : RootObject {

    val map: MutableMap<String, Any?>

    /**
     * Keeps the caller's map rather than copying it, so later changes on either side are shared.
     */
    constructor(map: MutableMap<String, Any?>) {
        this.map = map
    }

    /**
     * Checks if the map contains a specific key.
     *
     * @param key The key to check for.
     * @return `true` if the map contains the key, `false` otherwise.
     */
    fun hasKey(key: String): Boolean {
        return map.containsKey(key)
    }

    /**
     * Creates a copy of the current InteractionTracking object.
     *
     * @return A new instance of InteractionTracking with a copied internal map.
     */
    fun copy(): InteractionTracking {
        // Shallow copy: the map is new but the values are the same objects.
        return InteractionTracking(map.toMutableMap())
    }

    /**
     * Adds or updates a key-value pair in the map.
     *
     * @param key The key to associate with the value.
     * @param value The value to store with the key.
     */
    fun put(key: String, value: Any) {
        map[key] = value
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The entry count comes first so the reader knows how many key and value pairs follow.
        dest.writeInt(map.size)
        map.entries.forEach { (key, value) ->
            dest.writeString(key)
            // writeValue only accepts types Parcel knows; any other value type throws while
            // writing.
            dest.writeValue(value)
        }
    }

    /**
     * Equality looks only at "item_id": two trackings that differ in every other key are still
     * equal, and two without that key are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (!(other is InteractionTracking)) return false

        return map["item_id"] == other.map["item_id"]
    }

    /**
     * Hashes only "item_id", matching equals, so equal objects hash the same.
     */
    override fun hashCode(): Int {
        return (this.map["item_id"]?.hashCode() ?: 0) * 31
    }

    companion object CREATOR : Parcelable.Creator<InteractionTracking> {
        override fun createFromParcel(parcel: Parcel): InteractionTracking {
            val size = parcel.readInt()
            val map = LinkedHashMap<String, Any?>(size)
            repeat(size) {
                // Keys must be non-null on read; entries come back in written order thanks to
                // LinkedHashMap.
                map[parcel.readString()!!] = parcel.readValue(InteractionTracking::class.java.classLoader)
            }
            return InteractionTracking(map)
        }

        override fun newArray(size: Int) = arrayOfNulls<InteractionTracking?>(size)
    }
}
