/*
 * Bundles a seller title, a list of detail items and an optional sub-text for the buy box, and
 * carries them through Parcels. writeToParcel writes the title, then a count followed by that many
 * items, then the sub-text. createFromParcel consumes the same sequence, using the count to know
 * how many items to read before it reaches the sub-text.
 */
package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.sku.lorlevik.LorleVikDetailItem

data class BuyBoxSellerInfo(
    val title: ProgressiveText,
    val details: List<LorleVikDetailItem>,
    val subText: ProgressiveText?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        // The size is written first so the reader knows where the list ends; for an empty list
        // only a 0 is written and no item records follow.
        dest.writeInt(details.size)
        for (detail in details) {
            // Items go through LorleVikDetailItem's own writeToParcel, so they must be read back
            // with its CREATOR, not readParcelable.
            detail.writeToParcel(dest, flags)
        }
        dest.writeParcelable(subText, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyBoxSellerInfo> = object : Parcelable.Creator<BuyBoxSellerInfo> {
            override fun createFromParcel(parcel: Parcel): BuyBoxSellerInfo {
                return BuyBoxSellerInfo(
                    parcel.readParcelable<ProgressiveText>(
                        BuyBoxSellerInfo::class.java.classLoader
                    )!!,
                    mutableListOf<LorleVikDetailItem>().apply {
                        // The count is read once and the CREATOR is called that many times; for
                        // example, a count of 3 consumes three consecutive item records before the
                        // sub-text slot is read.
                        repeat(parcel.readInt()) {
                            add(LorleVikDetailItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readParcelable<ProgressiveText>(
                        BuyBoxSellerInfo::class.java.classLoader
                    )
                )
            }

            override fun newArray(size: Int): Array<BuyBoxSellerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
