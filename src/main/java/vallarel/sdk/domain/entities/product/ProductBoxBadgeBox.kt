package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.DealsOfferingLabel
import vallarel.sdk.domain.entities.sku.badgebox.BadgeBoxBadgeItem

/**
 * Domain entities containing the SKU's badge and offering data for its badge box.
 *
 * @property largeBadges The list of large badges to show in the UI
 * @property mediumBadges The list of medium badges to show in the UI
 * @property offering The offering to show in the UI
 */
class ProductBoxBadgeBox(
    val largeBadges: List<BadgeBoxBadgeItem>,
    val mediumBadges: List<BadgeBoxBadgeItem>,
    val offering: DealsOfferingLabel?
) :
    Parcelable {
    init {
        // At least one of the two badge lists or the offering must be present; all three empty or
        // null throws IllegalArgumentException, including on reading from a parcel.
        require(
            !(
                largeBadges.isEmpty() &&
                    mediumBadges.isEmpty() &&
                    offering == null
                )
        ) {
            "A product box's badge row must have at least one badge or offering."
        }
    }

    /**
     * See if a value is equal to this object, comparing every property.
     *
     * @param other The value to compare.
     *
     * @return True if the values are equal.
     */
    override fun equals(other: Any?): Boolean {
        // Equality compares both badge lists in order and the offering, so the same badges in a
        // different order are not equal.
        if (this === other) return true
        if (other !is ProductBoxBadgeBox) return false
        if (largeBadges != other.largeBadges) return false
        if (mediumBadges != other.mediumBadges) return false
        if (offering != other.offering) return false

        return true
    }

    /**
     * Returns the hash code of this object, based on every property.
     *
     * @return The hash code of this object.
     */
    override fun hashCode(): Int {
        // Same 31-multiplier scheme as equals covers: large badges, then medium badges, then the
        // offering, with a null offering adding 0.
        var result = largeBadges.hashCode()
        result = 31 * result + mediumBadges.hashCode()
        result = 31 * result + (offering?.hashCode() ?: 0)
        return result
    }

    /**
     * Get a string that represents this entity.
     *
     * @return A string that represents this entity.
     */
    override fun toString(): String {
        return "ProductBoxBadgeBox(largeBadges=${largeBadges}, mediumBadges=${mediumBadges}, " +
            "offering=${offering})"
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled
     * representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest Destination in which to write data.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Each list is written as its count followed by the items, large before medium; the
        // creator reads them in this same order.
        dest.writeInt(largeBadges.size)
        largeBadges.forEach { badge -> badge.writeToParcel(dest, flags) }

        dest.writeInt(mediumBadges.size)
        mediumBadges.forEach { badge -> badge.writeToParcel(dest, flags) }

        // The 0 or 1 flag tells the reader whether DealsOfferingLabel data follows.
        if (offering == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            offering.writeToParcel(dest, flags)
        }
    }

    /**
     * Class that generates the ProductBoxBadgeBox class from a Parcel.
     */
    private class ProductBoxBadgeBoxCreator : Parcelable.Creator<ProductBoxBadgeBox> {
        /**
         * Create a ProductBoxBadgeBox instance from the given Parcel.
         *
         * @param parcel Parcel that contains the data needed to create a ProductBoxBadgeBox instance.
         *
         * @return A new ProductBoxBadgeBox instance.
         */
        override fun createFromParcel(parcel: Parcel): ProductBoxBadgeBox {
            val largeBadgesSize = parcel.readInt()
            val largeBadges = ArrayList<BadgeBoxBadgeItem>(largeBadgesSize)
            (0 until largeBadgesSize).forEach { _ ->
                largeBadges.add(BadgeBoxBadgeItem.CREATOR.createFromParcel(parcel))
            }

            val mediumBadgesSize = parcel.readInt()
            val mediumBadges = ArrayList<BadgeBoxBadgeItem>(mediumBadgesSize)
            (0 until mediumBadgesSize).forEach { _ ->
                mediumBadges.add(BadgeBoxBadgeItem.CREATOR.createFromParcel(parcel))
            }

            val offering =
                if (parcel.readInt() == 0) null else DealsOfferingLabel.CREATOR.createFromParcel(parcel)

            // Passing through the constructor re-applies the non-empty rule to data read from the
            // parcel.
            return ProductBoxBadgeBox(largeBadges, mediumBadges, offering)
        }

        /**
         * Create an array of ProductBoxBadgeBox instances.
         *
         * @param size Size of the array.
         *
         * @return An array of ProductBoxBadgeBox instances.
         */
        override fun newArray(size: Int): Array<ProductBoxBadgeBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * ProductBoxBadgeBox objects that generates this class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxBadgeBox> = ProductBoxBadgeBoxCreator()
    }
}
