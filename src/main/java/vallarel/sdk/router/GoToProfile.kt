package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/** [RouteKey] used to navigate to the profile screen. */
object GoToProfile : RouteKey() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // marker value; the singleton carries no state
    }

    /**
     * Exposes CREATOR as a static field on the object, where the Android Parcelable mechanism
     * looks it up.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<GoToProfile> = GoToProfileCreator()

    /**
     * [Parcelable.Creator] for [GoToProfile] class objects.
     *
     */
    private class GoToProfileCreator : Parcelable.Creator<GoToProfile> {
        /**
         * Factory method used to obtain the [GoToProfile] instance from a read [Parcel].
         *
         * @param `in` the read [Parcel]
         * @return the [GoToProfile] object instance
         */
        override fun createFromParcel(`in`: Parcel): GoToProfile {
            `in`.readInt() // consumes the marker written by writeToParcel
            // Returns the existing singleton rather than building a new object, so an unparcelled
            // key is the same instance as GoToProfile.
            return GoToProfile
        }

        /**
         * Factory method for creating an array of the specific [GoToProfile] objects.
         *
         * @param size the size of the array
         * @return an array of [GoToProfile] filled with nulls
         */
        override fun newArray(size: Int) = arrayOfNulls<GoToProfile>(size)
    }
}
