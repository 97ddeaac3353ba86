/*
 * Makes a badge paired with an optional action Parcelable by hand. writeToParcel writes the
 * badge's fields and then the action, and BadgeBoxBadgeItemCreator reads them back in that same
 * order, so the two methods must change together.
 */
package vallarel.sdk.domain.entities.sku.badgebox

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.ExtendedBadge

data class BadgeBoxBadgeItem(
    val badge: ExtendedBadge,
    val action: Action?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        badge.writeToParcel(dest, flags)
        // writeParcelable records the action's class name as well as its contents, so
        // readParcelable can rebuild it later; a null action is also written and read back as
        // null.
        dest.writeParcelable(action, flags)
    }

    class BadgeBoxBadgeItemCreator : Parcelable.Creator<BadgeBoxBadgeItem> {
        override fun createFromParcel(parcel: Parcel): BadgeBoxBadgeItem {
            return BadgeBoxBadgeItem(
                ExtendedBadge.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(BadgeBoxBadgeItem::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<BadgeBoxBadgeItem?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeBoxBadgeItem> = BadgeBoxBadgeItemCreator()
    }
}
