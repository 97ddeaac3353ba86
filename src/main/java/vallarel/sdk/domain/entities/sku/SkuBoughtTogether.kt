/*
 * Parcelable section of items bought together, typed as a bundle tap action. writeToParcel and the
 * creator walk the same fixed field order. Each nullable object is marked with a 0/1 presence flag
 * before its data, while nullable strings rely on Parcel's own null handling.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import vallarel.sdk.domain.entities.common.ThemedBadge

class SkuBoughtTogether(
    override val title: String,
    override val showMore: ShowMore?,
    val items: List<BoughtTogetherItem>?,
    val campaign: String,
    val addToCartParams: AddToCartParams,
    val label: String?,
    val badge: ThemedBadge?
) : SkuSection() {

    companion object CREATOR : Parcelable.Creator<SkuBoughtTogether> {
        override fun createFromParcel(source: Parcel): SkuBoughtTogether {
            return SkuBoughtTogether(
                source.readString()!!,
                if (source.readInt() == 0) null else ShowMore.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) {
                    null
                } else {
                    // Items are written as a count followed by each item's own parcel data
                    val size = source.readInt()
                    // Sized up front from the count; a count of 0 yields an empty list, which
                    // stays distinct from the null case marked by flag 0.
                    val items = ArrayList<BoughtTogetherItem>(size)
                    for (index in 0 until size) {
                        items.add(BoughtTogetherItem.CREATOR.createFromParcel(source))
                    }
                    items
                },
                source.readString()!!,
                AddToCartParams.CREATOR.createFromParcel(source),
                source.readString(),
                if (source.readInt() != 0) ThemedBadge.CREATOR.createFromParcel(source) else null
            )
        }

        override fun newArray(size: Int): Array<SkuBoughtTogether?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (showMore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            showMore.writeToParcel(parcel, flags)
        }
        // An empty list writes flag 1 then size 0, so it reads back as empty rather than null.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(campaign)
        addToCartParams.writeToParcel(parcel, flags)
        // label may be null; writeString records that, and readString on the reading side returns
        // null again.
        parcel.writeString(label)
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
    }

    /**
     * Fixed per instance and not parcelled, so it is the same after a round trip.
     */
    override val type: TapAction = TapAction.SKU_BUNDLE
}
