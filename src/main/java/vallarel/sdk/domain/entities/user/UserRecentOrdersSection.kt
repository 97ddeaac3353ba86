/*
 * Profile section listing recent orders, tagged RECENT_ORDERS_PREVIEW through the parent
 * constructor, with the items kept private to the class. writeToParcel stores the item count and
 * then each RecentOrder. The creator reads that count and calls RecentOrder.CREATOR once per item
 * before building the section.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import app.profile.ProfilePreviewType
import vallarel.sdk.domain.entities.section.item.RecentOrder

class UserRecentOrdersSection(
    private val items: List<RecentOrder>
) : UserAccountSection(ProfilePreviewType.RECENT_ORDERS_PREVIEW) {

    init {
        // Building with no orders throws IllegalArgumentException, and this also applies inside
        // createFromParcel.
        require(items.isNotEmpty())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { orderPreview ->
            orderPreview.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRecentOrdersSection> = UserRecentOrdersSectionCreator()
    }

    class UserRecentOrdersSectionCreator : Parcelable.Creator<UserRecentOrdersSection> {
        override fun createFromParcel(parcel: Parcel): UserRecentOrdersSection {
            val count = parcel.readInt()
            val items = mutableListOf<RecentOrder>()
            // The loop must consume exactly count items so that any data after this section in the
            // parcel starts at the right place.
            for (i in 0 until count) {
                items.add(RecentOrder.CREATOR.createFromParcel(parcel))
            }
            return UserRecentOrdersSection(items)
        }

        override fun newArray(size: Int): Array<UserRecentOrdersSection?> {
            return arrayOfNulls(size)
        }
    }
}
