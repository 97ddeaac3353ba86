/*
 * Pairs an optional themed badge with a required quantity value and makes the pair parcelable.
 * Writing and reading follow the same order, with the badge first.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex

class CartConsolidation(val badge: ThemedBadge?, val requiredQuantity: GarneBex) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marker stands for no badge, and 1 means ThemedBadge data follows.
        when (badge) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                badge.writeToParcel(dest, flags)
            }
        }

        // Always written last and with no marker, so CREATOR reads it unconditionally after the
        // badge branch.
        requiredQuantity.writeToParcel(dest, flags)
    }

    override fun toString() = "CartConsolidation(badge=$badge, requiredQuantity=$requiredQuantity)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartConsolidation) return false
        if (badge != other.badge) return false
        if (requiredQuantity != other.requiredQuantity) return false
        return true
    }

    /**
     * A null badge counts as 0 before the 31 multiplier, which matches equals treating two null
     * badges as equal.
     */
    override fun hashCode() = (badge?.hashCode() ?: 0) * 31 + requiredQuantity.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartConsolidation> {
            override fun createFromParcel(parcel: Parcel) = CartConsolidation(
                badge = when (parcel.readInt()) {
                    0 -> null
                    else -> ThemedBadge.CREATOR.createFromParcel(parcel)
                },
                requiredQuantity = GarneBex.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<CartConsolidation?>(size)
        }
    }
}
