/*
 * Default variant of the sealed ReviewState, whose parcel holds only the reason string.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

class DefaultReviewState(override val reason: String) : ReviewState(reason) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultReviewState> = object : Parcelable.Creator<DefaultReviewState> {
            // No type marker is written, so callers pick this CREATOR themselves; reading a null
            // string throws at the non-null assertion.
            override fun createFromParcel(parcel: Parcel): DefaultReviewState = DefaultReviewState(parcel.readString()!!)
            override fun newArray(size: Int): Array<DefaultReviewState?> = arrayOfNulls(size)
        }
    }
}
