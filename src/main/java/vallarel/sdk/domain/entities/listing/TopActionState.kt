/*
 * Lists the states a top action can be in and parcels a state by its constant name.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable

enum class TopActionState : Parcelable {

    DEFAULT,
    SELECTED,
    DISABLED;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopActionState> = TopActionStateCreator()
    }

    class TopActionStateCreator : Parcelable.Creator<TopActionState> {
        override fun createFromParcel(parcel: Parcel): TopActionState {
            // valueOf throws IllegalArgumentException for a name other than DEFAULT, SELECTED or
            // DISABLED, so a parcel that holds a renamed constant's old name can no longer be
            // read.
            return TopActionState.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TopActionState?> {
            return arrayOfNulls(size)
        }
    }
}
