/*
 * Describes one purchased line of a saved order, with name, quantity, price, an optional image and
 * a sku id, and serializes it to a Parcel. The optional image is written behind an int flag (0
 * absent, 1 present), so the reader knows whether image fields follow. The read order in CREATOR
 * mirrors writeToParcel field by field.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A SavedOrder's purchased item. Found among [SavedOrder]s line items.
 */
class LineItemSavedOrder(
    override val baseObjectId: Long,
    val name: String,
    val quantity: Int,
    val price: Double,
    val skuImage: UrlImage?,
    val skuId: Long
) : BaseObject {

    /**
     * Checks skuImage itself, so callers can branch before touching the nullable image.
     */
    fun hasSkuImage() = skuImage != null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(name)
        dest.writeInt(quantity)
        dest.writeDouble(price)
        // The flag is needed because UrlImage is written inline. Without it the reader could not
        // tell whether image bytes or the skuId come next.
        if (skuImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuImage.writeToParcel(dest, flags)
        }
        dest.writeLong(skuId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LineItemSavedOrder> {
            // The arguments consume the Parcel in write order. Any non-zero flag reads an image,
            // and 0 yields null before skuId is read.
            override fun createFromParcel(parcel: Parcel) = LineItemSavedOrder(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                if (parcel.readInt() != 0) UrlImage.CREATOR.createFromParcel(parcel) else null,
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<LineItemSavedOrder?> = arrayOfNulls(size)
        }
    }

}
