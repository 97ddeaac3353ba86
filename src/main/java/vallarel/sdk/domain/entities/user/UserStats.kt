/*
 * Holds one user's activity counters and an unread-promos flag, and moves them through an Android
 * Parcel. Parcel values carry no names, so writeToParcel and CREATOR.createFromParcel must keep
 * the same field order.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class UserStats(
    val skuReviewCount: Int = 0,
    val shopReviewCount: Int = 0,
    val skuCommentCount: Int = 0,
    val receivedVotes: Int = 0,
    val unreadNotifications: Int = 0,
    val unreadPromos: Boolean = false
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(skuReviewCount)
        dest.writeInt(shopReviewCount)
        dest.writeInt(skuCommentCount)
        dest.writeInt(receivedVotes)
        dest.writeInt(unreadNotifications)
        // True is written as 1 and false as 0, and the reader turns any non-zero Int back into
        // true.
        dest.writeInt(if (unreadPromos) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserStats> {
            // Reads the six values in the same order writeToParcel wrote them, so reordering
            // either side silently swaps counters.
            override fun createFromParcel(parcel: Parcel) =
                UserStats(
                    skuReviewCount = parcel.readInt(),
                    shopReviewCount = parcel.readInt(),
                    skuCommentCount = parcel.readInt(),
                    receivedVotes = parcel.readInt(),
                    unreadNotifications = parcel.readInt(),
                    unreadPromos = parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<UserStats>(size)
        }
    }
}
