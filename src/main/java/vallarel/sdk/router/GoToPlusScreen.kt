package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 *  Describes a route to a Plus screen.
 *  @param url the Plus url of the screen
 */
data class GoToPlusScreen(
    val url: String
) : RouteKey() {

    /**
     * Mirrors writeToParcel, which writes only url. The `!!` throws if a null string is read,
     * which this class never writes.
     */
    class PlusScreenCreator : Parcelable.Creator<GoToPlusScreen> {
        override fun createFromParcel(source: Parcel) = GoToPlusScreen(source.readString()!!)
        override fun newArray(size: Int): Array<GoToPlusScreen?> = arrayOfNulls(size)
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
        val CREATOR: Parcelable.Creator<GoToPlusScreen> = PlusScreenCreator()
    }
}
