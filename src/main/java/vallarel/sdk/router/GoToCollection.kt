package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a route to the collections screen
 * @param url the url of the collection
 */
data class GoToCollection(val url: String) : RouteKey() {

    /**
     * Mirrors writeToParcel, which writes only url. The `!!` throws if a null string is read,
     * which can happen only if the parcel was not written by this class.
     */
    class CollectionCreator : Parcelable.Creator<GoToCollection> {
        override fun createFromParcel(source: Parcel) = GoToCollection(source.readString()!!)
        override fun newArray(size: Int): Array<GoToCollection?> = arrayOfNulls(size)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToCollection> = CollectionCreator()
    }
}
