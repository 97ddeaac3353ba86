/*
 * Describes one item in a return: product name, shop, spec display, quantity, optional SKU image,
 * a marketplace flag, product and SKU ids, user-entered content and a rejection reason. The
 * private fields shopName, marketplace and rejectionReason are still serialized and printed, while
 * isMarketplace and hasSkuImage expose flags read from them. The parcel layout nests the spec,
 * image, ids and user content formats inline, so CREATOR must read exactly the sequence that
 * writeToParcel writes.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.cart.SpecDisplay
import vallarel.sdk.domain.entities.media.UrlImage

class ReturnedLineItem(
    override val baseObjectId: Long,
    val name: String,
    private val shopName: String,
    val specDisplay: SpecDisplay,
    val quantity: Int,
    val skuImage: UrlImage?,
    private val marketplace: Boolean,
    val ids: ReturnedLineItemIds,
    val userContent: ReturnedLineItemUserContent,
    private val rejectionReason: String
) : BaseObject {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnedLineItem> {

            // The int read before the image is its presence flag: 0 means no image record follows
            // and skuImage becomes null, and any other value means an image record comes next.
            override fun createFromParcel(parcel: Parcel) = ReturnedLineItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                SpecDisplay.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() != 0) UrlImage.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                ReturnedLineItemIds.CREATOR.createFromParcel(parcel),
                ReturnedLineItemUserContent.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ReturnedLineItem>(size)
        }
    }

    val isMarketplace
        get() = marketplace

    val hasSkuImage
        get() = skuImage != null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(baseObjectId)
        writeString(name)
        writeString(shopName)
        specDisplay.writeToParcel(out, flags)
        writeInt(quantity)
        // The 0/1 prefix lets the reader skip the image when it is absent; without it, every later
        // read would start at the wrong position.
        if (skuImage == null) writeInt(0) else {
            writeInt(1)
            skuImage.writeToParcel(out, flags)
        }
        writeInt(if (marketplace) 1 else 0)
        ids.writeToParcel(out, flags)
        userContent.writeToParcel(out, flags)
        writeString(rejectionReason)
    }

    override fun toString(): String {
        return "ReturnedLineItem(baseObjectId='$baseObjectId', name=$name, shopName=$shopName, " +
                "specDisplay=$specDisplay, specDisplay=$specDisplay, quantity=$quantity, skuImage=$skuImage, " +
                "marketplace=$marketplace, marketplace=$marketplace, ids=$ids, userContent=$userContent, " +
                "rejectionReason=$rejectionReason)"
    }
}
