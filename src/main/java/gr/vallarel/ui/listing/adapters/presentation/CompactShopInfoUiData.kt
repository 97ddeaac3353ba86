/*
 * Flattens a shop-info variant that holds only its stats list into a Parcel and rebuilds it from
 * one. The writer stores the stat count and then each stat. The nested creator reads them back in
 * the same order, so the two sides must change together.
 */
package gr.vallarel.ui.listing.adapters.presentation

import android.os.Parcel
import android.os.Parcelable

import gr.vallarel.ui.common.shopinfostats.presentation.UiShopInfoStat

data class CompactShopInfoUiData(
    override val stats: List<UiShopInfoStat>,
) : ShopInfoUiData(stats) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stats.size)
        stats.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class CompactShopInfoUiDataCreator : Parcelable.Creator<CompactShopInfoUiData> {
        override fun createFromParcel(parcel: Parcel): CompactShopInfoUiData {
            // The leading count says how many stats follow, so an empty list writes 0 and reads
            // back as an empty list.
            val statCount = parcel.readInt()
            val stats: MutableList<UiShopInfoStat> = ArrayList(statCount)
            for (i in 0 until statCount) {
                stats.add(UiShopInfoStat.CREATOR.createFromParcel(parcel))
            }
            return CompactShopInfoUiData(stats)
        }

        override fun newArray(size: Int): Array<CompactShopInfoUiData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompactShopInfoUiData> = CompactShopInfoUiDataCreator()
    }
}
