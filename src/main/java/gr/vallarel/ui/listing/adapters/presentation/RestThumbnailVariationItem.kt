/*
 * Parcels a thumbnail variation backed by REST SKU data: the SKU, its id, the parent SKU context
 * and the selection flag, read back in the order they were written.
 */
package gr.vallarel.ui.listing.adapters.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RestSkuContextId
import vallarel.sdk.data.rest.model.Sku

/**
 * This is not a data class, so equality and hashing use object identity.
 */
class RestThumbnailVariationItem(
    val sku: Sku,
    val skuId: Long,
    val parentSkuContextId: RestSkuContextId,
    override val isSelected: Boolean,
) : ThumbnailVariationItem(isSelected) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(sku, flags)
        out.writeLong(skuId)
        out.writeParcelable(parentSkuContextId, flags)
        // The Boolean is written as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (isSelected) 1 else 0)
    }

    class RestThumbnailVariationItemCreator : Parcelable.Creator<RestThumbnailVariationItem> {
        override fun createFromParcel(parcel: Parcel): RestThumbnailVariationItem {
            return RestThumbnailVariationItem(
                parcel.readParcelable(RestThumbnailVariationItem::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readParcelable(RestThumbnailVariationItem::class.java.classLoader)!!,
                isSelected = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<RestThumbnailVariationItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestThumbnailVariationItem> = RestThumbnailVariationItemCreator()
    }
}
