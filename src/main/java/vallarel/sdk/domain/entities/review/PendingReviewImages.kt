/*
 * Wraps a count of pending review images and parcels it as one int.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class PendingReviewImages(
    val count: Int
) : RootObject {

    override fun describeContents() = 0

    /**
     * The count is written and read without any checks, so zero or negative values round-trip
     * unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingReviewImages> = object : Parcelable.Creator<PendingReviewImages> {
            override fun createFromParcel(parcel: Parcel): PendingReviewImages = PendingReviewImages(parcel.readInt())
            override fun newArray(size: Int): Array<PendingReviewImages?> = arrayOfNulls(size)
        }
    }
}
