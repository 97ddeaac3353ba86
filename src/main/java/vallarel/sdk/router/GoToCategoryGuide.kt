package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a route to the category guide screen
 * @param url the url of the category guide
 */
data class GoToCategoryGuide(val url: String) : RouteKey() {

    /**
     * Rebuilds the route from the single string written by writeToParcel. The `!!` throws if the
     * parcel holds a null string, which writeToParcel never writes because url is non-null.
     */
    class CategoryGuideCreator : Parcelable.Creator<GoToCategoryGuide> {
        override fun createFromParcel(source: Parcel) = GoToCategoryGuide(source.readString()!!)
        override fun newArray(size: Int): Array<GoToCategoryGuide?> = arrayOfNulls(size)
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

    /**
     * Android looks up a static field named CREATOR when unparcelling. Without it, reading this
     * route back from a Bundle or Intent fails.
     */
    companion object {
        /**
         * Exposes CREATOR as a plain static field rather than a getter on the companion object, as
         * the Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoToCategoryGuide> = CategoryGuideCreator()
    }
}
