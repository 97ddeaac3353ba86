/*
 * Ignored variant of the sealed ReviewState, written to a Parcel as just its reason.
 */
package vallarel.sdk.domain.entities.review

import android.os.Parcel
import android.os.Parcelable

class IgnoredReviewState(override val reason: String) : ReviewState(reason) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IgnoredReviewState> = object : Parcelable.Creator<IgnoredReviewState> {
            // The parcel holds no record of the subclass, so the reader must call this CREATOR
            // directly; a null reason throws at the assertion.
            override fun createFromParcel(parcel: Parcel): IgnoredReviewState = IgnoredReviewState(parcel.readString()!!)
            override fun newArray(size: Int): Array<IgnoredReviewState?> = arrayOfNulls(size)
        }
    }
}
