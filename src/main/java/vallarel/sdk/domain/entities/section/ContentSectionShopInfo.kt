/*
 * Packs a shop-info content section (an id, a list of statistics and storefront info) into an
 * Android Parcel and rebuilds it, with CREATOR delegating to ShopInfoParcelCreator. Fields are
 * written as id, item count, each item, then storefront info, and createFromParcel must read them
 * back in exactly that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.marketplace.ShopInfoStatistic

data class ContentSectionShopInfo(
    override val id: String,
    override val items: List<ShopInfoStatistic>,
    val storeFrontInfo: StorefrontInfo
) : ContentSectionWithItems {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            // The count comes before the items so the reader knows how many times to call
            // ShopInfoStatistic.CREATOR; an empty list writes only 0.
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            storeFrontInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionShopInfo> = ShopInfoParcelCreator()
    }

    class ShopInfoParcelCreator : Parcelable.Creator<ContentSectionShopInfo> {
        override fun createFromParcel(source: Parcel): ContentSectionShopInfo = source.run {
            val id = readString()!!
            val itemsSize: Int = readInt()
            val items = mutableListOf<ShopInfoStatistic>()

            repeat(itemsSize) {
                items.add(ShopInfoStatistic.CREATOR.createFromParcel(this))
            }
            val storeFrontInfo = StorefrontInfo.CREATOR.createFromParcel(this)

            ContentSectionShopInfo(
                id,
                items,
                storeFrontInfo
            )
        }

        override fun newArray(size: Int): Array<ContentSectionShopInfo?> = arrayOfNulls(size)
    }
}
