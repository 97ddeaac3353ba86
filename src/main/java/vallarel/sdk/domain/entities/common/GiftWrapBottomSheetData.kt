/*
 * Holds a titled, non-empty list of gift wrap items plus an optional cart message, and moves it
 * through an Android Parcel. writeToParcel and createFromParcel must keep the same order: the
 * title, the item count, each item inline, then a presence flag and the message.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.CartMessage

data class GiftWrapBottomSheetData(
    val title: ProgressiveText,
    val items: List<GiftWrapItem>,
    val message: CartMessage?
) : Parcelable {
    /**
     * This also runs for objects rebuilt in createFromParcel, so a parcel whose item count reads 0
     * fails here with IllegalArgumentException.
     */
    init {
        require(items.isNotEmpty()) { "GiftWrapBottomSheetData must contain at least one GiftWrapItem." }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        // 0 marks an absent message and 1 a present one; the reader checks this flag before it
        // reads a message.
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftWrapBottomSheetData> {
        override fun createFromParcel(parcel: Parcel): GiftWrapBottomSheetData {
            val title = parcel.readParcelable<ProgressiveText>(GiftWrapBottomSheetData::class.java.classLoader)!!
            val size = parcel.readInt()
            val items = mutableListOf<GiftWrapItem>()
            for (i in 0 until size) {
                items += GiftWrapItem.CREATOR.createFromParcel(parcel)
            }

            return GiftWrapBottomSheetData(
                title,
                items,
                if (parcel.readInt() == 0) null else CartMessage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GiftWrapBottomSheetData?> = arrayOfNulls(size)
    }
}
