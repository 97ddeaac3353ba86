/*
 * Pairs a price with a list of badges and serialises both through a Parcel. The constructor reads
 * them back in the order writeToParcel writes them.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.section.Price

data class ProductBoxPriceBox(
    val price: Price,
    val badges: List<ThemedBadge>
) : Parcelable {
    /**
     * The price must be present, since !! throws on a null read. The badges follow as a count and
     * then that many items, so an empty list writes just 0 and reads back empty.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Price>(ProductBoxPriceBox::class.java.classLoader)!!,
        ArrayList<ThemedBadge>().apply {
            (0 until source.readInt()).forEach {
                this.add(
                    ThemedBadge.CREATOR.createFromParcel(source)
                )
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(price, flags)
        writeInt(badges.size)
        badges.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxPriceBox> =
            object : Parcelable.Creator<ProductBoxPriceBox> {
                override fun createFromParcel(source: Parcel): ProductBoxPriceBox =
                    ProductBoxPriceBox(source)

                override fun newArray(size: Int): Array<ProductBoxPriceBox?> =
                    arrayOfNulls(size)
            }
    }
}
