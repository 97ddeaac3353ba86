/*
 * Groups several ProductBoxes collections with one extra object and parcels them. The constructor
 * reads them back in write order.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable

data class ProductBoxesBundle(
    val productBoxes: List<ProductBoxes>,
    val extra: ProductBoxesExtra
) : Parcelable {
    constructor(source: Parcel) : this(
        ArrayList<ProductBoxes>().apply {
            (0 until source.readInt()).forEach {
                this.add(
                    source.readParcelable<ProductBoxes>(ProductBoxesBundle::class.java.classLoader)!!
                )
            }
        },
        ProductBoxesExtra.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(productBoxes.size)
        // Each group goes through writeParcelable so its concrete subclass name is stored.
        // readParcelable needs that name, since ProductBoxes is sealed and has no CREATOR of its
        // own.
        productBoxes.forEach { writeParcelable(it, flags) }
        // The extra part is written last and without a class name, so it is read with
        // ProductBoxesExtra.CREATOR after the whole list.
        extra.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxesBundle> =
            object : Parcelable.Creator<ProductBoxesBundle> {
                override fun createFromParcel(source: Parcel): ProductBoxesBundle =
                    ProductBoxesBundle(source)

                override fun newArray(size: Int): Array<ProductBoxesBundle?> =
                    arrayOfNulls(size)
            }
    }
}
