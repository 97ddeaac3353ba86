/*
 * Holds one buying option for a cart and carries it across Android Parcels. writeToParcel writes
 * the five properties in declaration order, and createFromParcel reads them back in that same
 * order. The optional badge is written inline through ThemedBadge's own writer, after an int flag,
 * instead of through writeParcelable. equals and hashCode cover all five properties, so two
 * options with equal values count as the same option in lists and sets.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge

class CartBuyingOption internal constructor(val proposalId: Long,
                                            val title: ProgressiveText,
                                            val description: ProgressiveText,
                                            val badge: ThemedBadge?,
                                            val isEnabled: Boolean) : Parcelable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CartBuyingOption

        if (proposalId != other.proposalId) return false
        if (isEnabled != other.isEnabled) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (badge != other.badge) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(proposalId, title, description, badge, isEnabled)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(proposalId)
        // writeParcelable records the class name with the value, so readParcelable can rebuild
        // these texts with this class's loader; the read side asserts non-null on them.
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(description, flags)

        // Writes a presence flag of 0 for no badge or 1 before the inline badge; createFromParcel
        // checks the same flag before calling ThemedBadge.CREATOR, so both sides must keep this
        // layout.
        if (badge == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }

        // Written as 1 or 0; the reader takes any nonzero value as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartBuyingOption> {

        override fun createFromParcel(parcel: Parcel): CartBuyingOption {
            // Arguments are evaluated left to right, which is what keeps the reads in the same
            // order as the writes.
            return CartBuyingOption(parcel.readLong(),
                parcel.readParcelable(CartBuyingOption::class.java.classLoader)!!,
                parcel.readParcelable(CartBuyingOption::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CartBuyingOption?> {
            return arrayOfNulls(size)
        }
    }
}
