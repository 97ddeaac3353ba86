/*
 * Flattens and rebuilds this assortment-holding state by hand: writeToParcel writes the source,
 * then the assortment count, then each assortment, and CREATOR reads them back in exactly that
 * order. Both sides must change together, or reads will shift.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.assortment.Assortment

/**
 * An [AssortmentsFilled] variant.
 * Holds the available assortments
 * allowing the user to pick any of them
 *
 * @property assortments The available assortments
 */
class GiftCardValidated(
    private val source: AddToCartSource,
    val assortments: List<Assortment>
) : AssortmentsFilled() {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(source, flags)
        // The count goes first so createFromParcel knows how many items to read; an empty list
        // writes 0 and reads back as empty.
        parcel.writeInt(assortments.size)
        assortments.forEach { parcel.writeParcelable(it, flags) }
    }

    @Suppress("Deprecation")
    companion object CREATOR : Parcelable.Creator<GiftCardValidated> {
        override fun createFromParcel(source: Parcel): GiftCardValidated {
            // A null read here throws on the !! assertion.
            val s: AddToCartSource = source.readParcelable(GiftCardValidated::class.java.classLoader)!!
            val assortments = List(source.readInt()) {
                source.readParcelable<Assortment>(GiftCardValidated::class.java.classLoader)!!
            }

            return GiftCardValidated(s, assortments)
        }

        override fun newArray(size: Int): Array<GiftCardValidated?> {
            return arrayOfNulls(size)
        }
    }
}
