/*
 * Flattens a BuyBox into a Parcel by hand, and BuyBoxCreator rebuilds it by reading the fields
 * back in exactly the order writeToParcel wrote them. Collections are written as a count followed
 * by their elements. Each nullable part is preceded by an int flag: 1 when it is present and 0
 * when it is null. Any change to the field order on one side must be made on the other as well, or
 * every later field is read from the wrong position.
 */
package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.express.ExpressMode
import vallarel.sdk.domain.entities.sizes.Size

data class BuyBox(
    val productId: Long,
    val type: String,
    val characteristics: Set<ExpressMode>,
    val sizes: List<Size>,
    val priceInfo: BuyBoxPriceInfo,
    val deliveryInfo: BuyBoxDeliveryInfo?,
    val badgeRows: BuyBoxBadgeRows?,
    val ctasBox: BuyBoxCtasBox,
    val sellerInfo: BuyBoxSellerInfo?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeString(type)
        dest.writeInt(characteristics.size)
        // Modes are written by their enum name, and the reader resolves them with valueOf, which
        // throws IllegalArgumentException for a name that is not an ExpressMode constant.
        characteristics.forEach { dest.writeString(it.name) }
        dest.writeInt(sizes.size)
        sizes.forEach { it.writeToParcel(dest, flags) }
        priceInfo.writeToParcel(dest, flags)
        // For example, a null deliveryInfo writes only a 0 and nothing else, so the reader moves
        // straight on to the badge rows flag.
        if (deliveryInfo != null) {
            dest.writeInt(1)
            deliveryInfo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (badgeRows != null) {
            dest.writeInt(1)
            badgeRows.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        ctasBox.writeToParcel(dest, flags)
        if (sellerInfo != null) {
            dest.writeInt(1)
            sellerInfo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    class BuyBoxCreator : Parcelable.Creator<BuyBox> {
        override fun createFromParcel(parcel: Parcel): BuyBox {
            val productId = parcel.readLong()
            val type = parcel.readString()!!
            val characteristicsSize = parcel.readInt()
            // LinkedHashSet keeps the order in which the modes were written, and the count gives
            // it a starting capacity.
            val characteristics = LinkedHashSet<ExpressMode>(characteristicsSize)
            repeat(characteristicsSize) { characteristics.add(ExpressMode.valueOf(parcel.readString()!!)) }
            val sizesSize = parcel.readInt()
            val sizes = ArrayList<Size>(sizesSize)
            repeat(sizesSize) { sizes.add(Size.CREATOR.createFromParcel(parcel)) }
            val priceInfo = BuyBoxPriceInfo.CREATOR.createFromParcel(parcel)
            // Any nonzero flag counts as present, which matches the 1 written above.
            val deliveryInfo = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<BuyBoxDeliveryInfo>().createFromParcel(parcel)
            }
            val badgeBoxRows = if (parcel.readInt() == 0) {
                null
            } else {
                // Parcelize builds BuyBoxBadgeRows through its constructor, so the init check runs
                // again here and throws if the large badges, the medium badges and the deals label
                // are all empty.
                parcelableCreator<BuyBoxBadgeRows>().createFromParcel(parcel)
            }
            // ctasBox is non-null, so it has no presence flag.
            val ctasBox = parcelableCreator<BuyBoxCtasBox>().createFromParcel(parcel)
            val sellerInfo = if (parcel.readInt() == 0) {
                null
            } else {
                BuyBoxSellerInfo.CREATOR.createFromParcel(parcel)
            }
            return BuyBox(productId, type, characteristics, sizes, priceInfo, deliveryInfo, badgeBoxRows, ctasBox, sellerInfo)
        }

        override fun newArray(size: Int): Array<BuyBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyBox> = BuyBoxCreator()
    }
}
