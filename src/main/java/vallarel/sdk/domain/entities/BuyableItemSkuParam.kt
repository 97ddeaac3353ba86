package vallarel.sdk.domain.entities

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * Parameters of a buyable item.
 *
 * @param id The id of the buyable item
 * @param quantity The quantity of the buyable item
 * @param groupId The group id of the buyable item
 * @param skuContext The skuContext of the buyable item
 */
data class BuyableItemSkuParam(
    val id: Long,
    val quantity: Int,
    val groupId: NonBlankString,
    val skuContext: SkuContext,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written as long, int, then two bare objects; createFromParcel must read in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(quantity)
        groupId.writeToParcel(dest, flags)
        skuContext.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BuyableItemSkuParam> {
        override fun createFromParcel(parcel: Parcel): BuyableItemSkuParam {
            // Named arguments keep reading in declaration order, which matches writeToParcel.
            return BuyableItemSkuParam(
                id = parcel.readLong(),
                quantity = parcel.readInt(),
                groupId = NonBlankString.CREATOR.createFromParcel(parcel),
                skuContext = SkuContext.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BuyableItemSkuParam?> {
            return arrayOfNulls(size)
        }
    }
}
