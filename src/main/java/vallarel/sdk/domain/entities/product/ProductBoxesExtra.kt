/*
 * Flattens the extra data shown with product boxes into an Android Parcel and rebuilds it.
 * writeToParcel and ProductBoxesExtraCreator handle the same fields in one fixed order, so any
 * change to one side must be mirrored on the other, or later reads land on the wrong bytes. Each
 * nullable member is preceded by an int flag, 1 when present and 0 when absent, and the price
 * ordering travels as its enum name.
 */
package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable

import app.pricing.PriceType

import vallarel.sdk.data.rest.model.Filters
import vallarel.sdk.domain.entities.paging.Pagination
import vallarel.sdk.domain.entities.personalization.Personalization
import vallarel.sdk.domain.entities.shop.ProSellerInfo

data class ProductBoxesExtra(val filters: Filters,
                             val shopCount: Int,
                             val shopLocationsMap: Boolean,
                             val header: BlpProductHeader?,
                             val proSellerInfo: ProSellerInfo?,
                             val personalization: Personalization?,
                             val pagination: Pagination?,
                             val selectedBlpOrderBy: PriceType) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filters.writeToParcel(dest, flags)
        dest.writeInt(shopCount)
        // Booleans go out as 1 or 0 and are read back as "not zero".
        dest.writeInt(if (shopLocationsMap) 1 else 0)
        // The presence flag lets the reader skip a nested object entirely: a null header writes
        // only 0, and the creator then returns null without reading any header fields.
        if (header == null) dest.writeInt(0) else {
            dest.writeInt(1)
            header.writeToParcel(dest, flags)
        }
        if (proSellerInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            proSellerInfo.writeToParcel(dest, flags)
        }
        if (personalization == null) dest.writeInt(0) else {
            dest.writeInt(1)
            personalization.writeToParcel(dest, flags)
        }
        if (pagination == null) dest.writeInt(0) else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }
        // Stored by name rather than ordinal, so reordering PriceType's constants does not change
        // what is read back, but a renamed constant makes valueOf throw IllegalArgumentException.
        dest.writeString(selectedBlpOrderBy.name)
    }

    class ProductBoxesExtraCreator : Parcelable.Creator<ProductBoxesExtra> {
        override fun createFromParcel(parcel: Parcel): ProductBoxesExtra {
            // Kotlin evaluates these arguments left to right, so the parcel is consumed in exactly
            // the order writeToParcel produced it.
            return ProductBoxesExtra(
                    Filters.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else BlpProductHeader.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ProSellerInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Personalization.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Pagination.CREATOR.createFromParcel(parcel),
                    PriceType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductBoxesExtra?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBoxesExtra> = ProductBoxesExtraCreator()
    }
}
