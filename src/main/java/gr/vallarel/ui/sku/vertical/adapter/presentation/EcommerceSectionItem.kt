/*
 * Mutable state for an e-commerce section: its offerings, a disabled text and two visibility
 * flags. The holder applies typed updates to it through applyUpdate. It is written to and rebuilt
 * from a Parcel field by field, in a fixed order. New items come only from create or getEmpty,
 * since the constructor is private.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class EcommerceSectionItem private constructor(
    var offerings: List<OfferingData> = listOf(),
    var disabledText: String = "",
    var sectionVisibility: Boolean = true,
    var disabledTextVisibility: Boolean = false
) : RootObject {

    override fun describeContents() = 0

    /**
     * Each update changes only its own fields, and any update type not listed leaves the item
     * untouched.
     */
    fun applyUpdate(update: EcommerceInfoSectionUpdate) {
        when (update) {
            is EcommerceInfoSectionUpdateDisabledText -> {
                disabledText = update.text
                // For example, text "Sold out" makes it visible and text "" hides it, so
                // visibility always follows the text.
                disabledTextVisibility = update.text.isNotEmpty()
            }
            is EcommerceInfoSectionUpdateVisibility -> {
                sectionVisibility = update.visible
            }
            is EcommerceInfoSectionUpdatePrice -> {
                // Ignored without an offering; after a price update only the first offering is
                // kept, so two offerings become one.
                offerings.firstOrNull()?.apply {
                    updatePrice(update.price)
                    offerings = listOf(this)
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so that createFromParcel knows how many offerings to read before
        // the scalar fields.
        dest.writeInt(offerings.size)
        offerings.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(disabledText)
        dest.writeInt(if (sectionVisibility) 1 else 0)
        dest.writeInt(if (disabledTextVisibility) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceSectionItem> =
            object : Parcelable.Creator<EcommerceSectionItem> {
                override fun createFromParcel(parcel: Parcel): EcommerceSectionItem {
                    // Reads must mirror writeToParcel exactly: count, the offerings, then text,
                    // section visibility and text visibility; reordering either side corrupts
                    // every field after the change.
                    val offeringsSize = parcel.readInt()
                    val offeringsList = ArrayList<OfferingData>(offeringsSize).also { list ->
                        repeat(offeringsSize) {
                            list.add(OfferingData.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return EcommerceSectionItem(
                            offerings = offeringsList,
                            disabledText = parcel.readString()!!,
                            sectionVisibility = parcel.readInt() != 0,
                            disabledTextVisibility = parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<EcommerceSectionItem?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Only the offerings are set; the text is empty, the section is visible and the disabled
         * text is hidden.
         */
        fun create(offerings: List<OfferingData>) = EcommerceSectionItem(offerings)

        /**
         * A new empty item on each call: its fields are mutable, so an update applied to one
         * holder's item must not reach another's.
         */
        fun getEmpty() = EcommerceSectionItem()
    }
}
