/*
 * Pairs a formatted total price with a label and gives the pair value semantics. Both equals and
 * hashCode use only those two fields, so two instances with equal parts behave as the same key in
 * sets and maps. Both fields are parcelled inline with the price first, and ParcelCreator reads
 * them back in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Represents the summary of all [BuyableItem]s in a given buyable
 *
 * @property formattedPrice formatted total price of the buyable items
 * @property label label of the overview
 */
class BuyableItemsOverview(
    val formattedPrice: NonBlankString,
    val label: NonBlankString
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyableItemsOverview) return false
        if (formattedPrice != other.formattedPrice) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formattedPrice.hashCode()
        // Combines the hashes as 31 * price hash + label hash, so swapping the two values
        // generally gives a different hash.
        result = 31 * result + label.hashCode()

        return result
    }

    override fun toString(): String {
        return "BuyableItemsOverview(formattedPrice=$formattedPrice, " +
                "label=$label)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        formattedPrice.writeToParcel(out, flags)
        label.writeToParcel(out, flags)
    }

    class ParcelCreator : Parcelable.Creator<BuyableItemsOverview> {

        /**
         * Named arguments make the read order explicit, and it must match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): BuyableItemsOverview {
            return BuyableItemsOverview(
                formattedPrice = NonBlankString.CREATOR.createFromParcel(parcel),
                label = NonBlankString.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BuyableItemsOverview>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BuyableItemsOverview> = ParcelCreator()
    }
}
