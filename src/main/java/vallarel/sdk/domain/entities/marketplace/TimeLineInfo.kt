/*
 * Holds a completion percentage and an ordered list of timeline states, and parcels them as the
 * percentage, then the state count, then each state in list order.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class TimeLineInfo(
    private val statusPercentage: Int,
    private val states: List<TimeLineState>,
) : RootObject {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(statusPercentage)
        dest.writeInt(states.size)
        states.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeLineInfo> {
        override fun createFromParcel(parcel: Parcel): TimeLineInfo {
            val pStatusPercentage = parcel.readInt()
            // List(n) calls the builder for indices 0 to n-1 in order, so states come back in the
            // order they were written; a count of 0 yields an empty list.
            val pStates = List(parcel.readInt()) {
                TimeLineState.createFromParcel(parcel)
            }

            return TimeLineInfo(
                pStatusPercentage,
                pStates
            )
        }

        override fun newArray(size: Int): Array<TimeLineInfo?> {
            return arrayOfNulls(size)
        }

    }
}
