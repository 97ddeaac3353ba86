/*
 * Hidden variant of the sealed ReviewState, parcelled as its single reason string.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

class HiddenReviewState(override val reason: String) : ReviewState(reason) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HiddenReviewState> = object : Parcelable.Creator<HiddenReviewState> {
            // Only the reason is stored, so the matching CREATOR has to be chosen by the reader; a
            // null string fails the non-null assertion.
            override fun createFromParcel(parcel: Parcel): HiddenReviewState = HiddenReviewState(parcel.readString()!!)
            override fun newArray(size: Int): Array<HiddenReviewState?> = arrayOfNulls(size)
        }
    }
}
