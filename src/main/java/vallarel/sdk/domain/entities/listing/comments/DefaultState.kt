/*
 * Singleton comment state with no data of its own. It is parcelled as one int marker, which the
 * creator reads and discards before returning the same instance.
 */
package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the default state, with no special conditions applied to the comment.
 */
object DefaultState : ListingCommentState() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DefaultState> = DefaultStateCreator()

    class DefaultStateCreator : Parcelable.Creator<DefaultState> {
        override fun createFromParcel(parcel: Parcel): DefaultState {
            // Consumes the marker written by writeToParcel so that any reads following this state
            // stay aligned.
            parcel.readInt()
            return DefaultState
        }

        override fun newArray(size: Int): Array<DefaultState?> {
            return arrayOfNulls(size)
        }
    }
}
