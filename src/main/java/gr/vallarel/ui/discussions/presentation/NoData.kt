/*
 * Singleton ListingDiscussionPostLoginData with no fields, made Parcelable by writing one marker
 * int.
 */
package gr.vallarel.ui.discussions.presentation

import android.os.Parcel
import android.os.Parcelable

object NoData : ListingDiscussionPostLoginData(), Parcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<NoData> = NoDataCreator()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class NoDataCreator : Parcelable.Creator<NoData> {
        /**
         * Returns the shared instance rather than a new object, so identity checks against NoData
         * still hold after unparceling.
         */
        override fun createFromParcel(parcel: Parcel) = NoData.apply {
            // Consume the marker written by writeToParcel
            parcel.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<NoData>(size)
    }
}
