/*
 * Parcels a list of product cards as a size followed by each card. Every card is delegated to
 * ProductCard's own writeToParcel and CREATOR, so the nested layout is defined in one place.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

data class ProductCards(private val cards: List<ProductCard>) : BaseObject {

    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode and copy.
     * It is also not written to the parcel, so a recreated instance starts at -1.
     */
    override var baseObjectId: Long = -1L

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cards.size)
        cards.forEach { it.writeToParcel(dest, flags) }
    }

    class ProductCardsCreator : Parcelable.Creator<ProductCards> {
        override fun createFromParcel(parcel: Parcel): ProductCards {
            val cardCount = parcel.readInt()
            return ProductCards(
                    ArrayList<ProductCard>(cardCount).apply {
                        for (i in 0 until cardCount) {
                            add(ProductCard.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<ProductCards?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCards> = ProductCardsCreator()
    }
}
