/*
 * Holds a title row, a list of detail items and optional sub text, and parcels them field by
 * field. The constructor mirrors the order that writeToParcel uses.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.sku.lorlevik.LorleVikDetailItem

data class ProductBoxLorleVik(
    val titleRow: ProductBoxLorleVikTitleRow,
    val details: List<LorleVikDetailItem>,
    val subText: ProgressiveText?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readParcelable<ProductBoxLorleVikTitleRow>(ProductBoxLorleVik::class.java.classLoader)!!,
        ArrayList<LorleVikDetailItem>().apply {
            (0 until source.readInt()).forEach {
                this.add(
                    LorleVikDetailItem.CREATOR.createFromParcel(source)
                )
            }
        },
        source.readParcelable<ProgressiveText>(ProductBoxLorleVik::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeParcelable records the concrete subclass of the sealed title row, so readParcelable
        // can rebuild TitleWithLogo, JustLogo or JustTitle. The read asserts non-null with !!.
        writeParcelable(titleRow, flags)
        // The count goes before the items, which are written without class names and read back
        // only through LorleVikDetailItem.CREATOR. An empty list writes just 0.
        writeInt(details.size)
        details.forEach { it.writeToParcel(dest, flags) }
        writeParcelable(subText, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxLorleVik> =
            object : Parcelable.Creator<ProductBoxLorleVik> {
                override fun createFromParcel(source: Parcel): ProductBoxLorleVik =
                    ProductBoxLorleVik(source)

                override fun newArray(size: Int): Array<ProductBoxLorleVik?> =
                    arrayOfNulls(size)
            }
    }
}
