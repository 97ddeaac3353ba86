/*
 * Holds the buy box read from JSON, carries it between Android components as a Parcelable, and
 * converts it to the domain BuyBox. writeToParcel and ParcelCreator encode and decode the same ten
 * values in one fixed order. Each nested object is written through its own writeToParcel and read
 * back through its own CREATOR. A field added or moved must change in both parcel methods at the
 * same position, or every later value is read from the wrong offset.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.CatalogType
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.buybox.BuyBox

/**
 * Every property has a default: null everywhere except express, which is false. This lets the JSON
 * mapper create an empty instance and fill it field by field.
 */
@JsonObject
class RestBuyBox(

    @JsonField(name = ["product_id"])
    var productId: Long? = null,

    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["express"])
    var express: Boolean? = false,

    @JsonField(name = ["price_info"])
    var priceInfo: RestBuyBoxPriceInfo? = null,

    @JsonField(name = ["sizes"])
    var sizes: List<RestSize?>? = null,

    @JsonField(name = ["badge_box"])
    var badgeBox: RestBuyBoxBadgeBox? = null,

    @JsonField(name = ["delivery_info"])
    var deliveryInfo: RestBuyBoxDeliveryInfo? = null,

    @JsonField(name = ["ctas_box"])
    var ctasBox: RestBuyBoxCtasBox? = null,

    @JsonField(name = ["seller_info"])
    var sellerInfo: RestBuyBoxSellerInfo? = null,

    @JsonField(name = ["bottom_badge"])
    var bottomBadge: RestExtendedBadge? = null

) : Parcelable {

    /**
     * Returns null when productId or type is missing, or when priceInfo or ctasBox is missing or
     * converts to null. Delivery, badges and seller info may be null in the result.
     */
    fun toBuyBox(): BuyBox? {
        val productId = this.productId ?: return null
        val type = this.type ?: return null
        val features = this.toBuyBoxFeatures()
        // Null entries and sizes that convert to null are dropped, and an absent list becomes
        // empty, so [a, null, b] yields only the converted a and b.
        val sizes = this.sizes?.mapNotNull { it?.toSize(CatalogType.NORMAL) } ?: listOf()
        val priceInfo = this.priceInfo?.toBuyBoxPriceInfo() ?: return null
        val ctas = ctasBox?.toBuyBoxCtasBox() ?: return null
        val delivery = deliveryInfo?.toBuyBoxDeliveryInfo()
        val badges = badgeBox?.toBuyBoxBadgeRows()
        val sellerInfo = this.sellerInfo?.toBuyBoxSellerInfo()
        return BuyBox(
            productId, type, features, sizes, priceInfo, delivery, badges, ctas, sellerInfo
        )
    }

    /* Parcelable */

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = productId
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // No flag here: Parcel.writeString records a null string itself, and readString in
        // createFromParcel gives it back as null.
        parcel.writeString(type)
        val isExpress = express
        if (isExpress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as an int after its presence flag, 1 for true and 0 for false.
            parcel.writeInt(if (isExpress) 1 else 0)
        }
        val price = priceInfo
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        val sizeList = sizes
        if (sizeList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes first so createFromParcel knows how many entries to read. Each entry
            // carries its own flag, so null elements keep their place in the list.
            parcel.writeInt(sizeList.size)
            for (size in sizeList) {
                if (size == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                size.writeToParcel(parcel, flags)
            }
        }
        val badges = badgeBox
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badges.writeToParcel(parcel, flags)
        }
        val delivery = deliveryInfo
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        val ctas = ctasBox
        if (ctas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ctas.writeToParcel(parcel, flags)
        }
        val seller = sellerInfo
        if (seller == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seller.writeToParcel(parcel, flags)
        }
        // The bottom badge is the last value, so the early return only ends the method after its
        // absent flag.
        val badge = bottomBadge
        if (badge == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        badge.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestBuyBox> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RestBuyBox> {

        override fun createFromParcel(parcel: Parcel): RestBuyBox {
            // Reads mirror writeToParcel flag by flag in the order productId, type, express,
            // priceInfo, sizes, badgeBox, deliveryInfo, ctasBox, sellerInfo, bottomBadge.
            val productId = if (parcel.readInt() == 0) null else parcel.readLong()
            val type = parcel.readString()
            // A flag of 0 gives null; otherwise the next int is decoded, with any nonzero value
            // meaning true.
            val express = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val priceInfo = if (parcel.readInt() == 0) null
                else RestBuyBoxPriceInfo.CREATOR.createFromParcel(parcel)
            val sizes: ArrayList<RestSize?>?
            if (parcel.readInt() == 0) {
                sizes = null
            } else {
                // A list written as [a, null] reads back with count 2 and a null second element,
                // so size and positions are kept.
                val count = parcel.readInt()
                sizes = ArrayList(count)
                var i = 0
                while (i != count) {
                    sizes.add(if (parcel.readInt() == 0) null else RestSize.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val badgeBox = if (parcel.readInt() == 0) null
                else RestBuyBoxBadgeBox.CREATOR.createFromParcel(parcel)
            val deliveryInfo = if (parcel.readInt() == 0) null
                else RestBuyBoxDeliveryInfo.CREATOR.createFromParcel(parcel)
            val ctasBox = if (parcel.readInt() == 0) null
                else RestBuyBoxCtasBox.CREATOR.createFromParcel(parcel)
            val sellerInfo = if (parcel.readInt() == 0) null
                else RestBuyBoxSellerInfo.CREATOR.createFromParcel(parcel)
            // The test is written the other way round but, like the others, treats a 0 flag as
            // absent.
            val bottomBadge = if (parcel.readInt() != 0)
                RestExtendedBadge.CREATOR.createFromParcel(parcel) else null
            // Arguments are positional and follow the constructor's declaration order, which
            // matches the parcel order.
            return RestBuyBox(
                productId,
                type,
                express,
                priceInfo,
                sizes,
                badgeBox,
                deliveryInfo,
                ctasBox,
                sellerInfo,
                bottomBadge
            )
        }

        /**
         * Used by the platform to allocate typed arrays when reading Parcelable arrays; the
         * entries start as null.
         */
        override fun newArray(size: Int): Array<RestBuyBox?> {
            return arrayOfNulls(size)
        }
    }
}
