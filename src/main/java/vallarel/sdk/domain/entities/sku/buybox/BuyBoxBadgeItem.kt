package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * Represents a sku buy box badge item
 *
 * @property [badge] the badge that should be displayed
 * @property [action] an optional action of the badge
 */
data class BuyBoxBadgeItem(
    val badge: ThemedBadge,
    val action: Action?
) : Parcelable {

    /**
     * Required implementation of [Parcelable]
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The badge is written inline without a null marker, which holds only because badge is
        // non-null; createFromParcel reads it back through ThemedBadge.CREATOR.
        badge.writeToParcel(parcel, flags)
        // writeParcelable accepts null, so a missing action round-trips as null without a separate
        // flag.
        parcel.writeParcelable(action, flags)
    }

    /**
     * Required implementation of [Parcelable]
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required implementation of [Parcelable]
     */
    companion object CREATOR : Parcelable.Creator<BuyBoxBadgeItem> {
        override fun createFromParcel(parcel: Parcel): BuyBoxBadgeItem {
            // The read order must mirror writeToParcel: badge first, then action.
            return BuyBoxBadgeItem(
                ThemedBadge.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Action>(BuyBoxBadgeItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<BuyBoxBadgeItem?> {
            return arrayOfNulls(size)
        }
    }
}
