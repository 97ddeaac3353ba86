package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.sku.SkuContext

/**
 * BuyableItemSkuParam entity
 *
 * @property id the id of the sku item
 * @property quantity the quantity of the sku item to be bought
 * @property groupId the group id of the product
 * @property skuContext the [SkuContext] of the sku item
 */
data class BuyableItemSkuParam(
    val id: Long,
    val quantity: Int,
    val groupId: NonBlankString,
    val skuContext: SkuContext
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BuyableItemSkuParam> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Fixed order: id, quantity, groupId, skuContext; the Creator reads in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(quantity)
        groupId.writeToParcel(dest, flags)
        skuContext.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<BuyableItemSkuParam> {
        override fun createFromParcel(parcel: Parcel) = BuyableItemSkuParam(
            parcel.readLong(),
            parcel.readInt(),
            NonBlankString.CREATOR.createFromParcel(parcel),
            SkuContext.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BuyableItemSkuParam?> = arrayOfNulls(size)
    }
}
