/*
 * Holds a title with optional info text as a parcelable product list item. The id, title and info
 * are written and read in that order, so both sides must change together.
 */
package gr.vallarel.ui.sku.prices.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * A list item that holds a title and optional info text.
 *
 * @property title the title
 * @property info optional info
 */
data class ProductCardTitle(
    override var baseObjectId: Long = -1,
    val title: NonBlankString,
    val info: NonBlankString?
) : ProductListItem() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeParcelable(title, flags)
        // info may be null. writeParcelable records a null marker, and the creator reads it
        // without !!, so a missing info comes back as null.
        dest.writeParcelable(info, flags)
    }

    class ProductCardTitleCreator : Parcelable.Creator<ProductCardTitle> {

        override fun createFromParcel(input: Parcel): ProductCardTitle =
            ProductCardTitle(
                input.readLong(),
                input.readParcelable<NonBlankString>(ProductCardTitle::class.java.classLoader)!!,
                input.readParcelable(ProductCardTitle::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<ProductCardTitle?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCardTitle> = ProductCardTitleCreator()
    }
}
