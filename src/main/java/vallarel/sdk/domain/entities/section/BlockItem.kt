/*
 * Holds a route key, a non-blank title and optional colors for one entry of a block. The
 * constructor rejects blank titles, and this also applies when ParcelCreator rebuilds an instance.
 * Colors are parcelled behind a 0/1 presence flag, which tells the reader whether a BlockColors
 * follows.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.router.RouteKey

/**
 * The BlockItem represents a [BlockWithItems]'s item.
 *
 * @property routeKey The [RouteKey] of the [BlockItem]
 * @property title The title of the [BlockItem]
 * @property colors The [BlockColors] of the [BlockItem]
 */
class BlockItem(
    val routeKey: RouteKey,
    val title: String,
    val colors: BlockColors?
) : RootObject {

    /**
     * Blank means empty or whitespace-only, so a title of " " throws IllegalArgumentException.
     */
    init {
        if (title.isBlank()) {
            throw IllegalArgumentException("the title cannot be blank")
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
        if (colors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            colors.writeToParcel(out, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<BlockItem> {
        override fun createFromParcel(parcel: Parcel): BlockItem {
            // Arguments are evaluated in write order: route key, title, flag, then colors only
            // when the flag is 1.
            return BlockItem(
                parcel.readParcelable<RouteKey>(BlockItem::class.java.classLoader)!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else BlockColors.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BlockItem>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BlockItem> = BlockItem.ParcelCreator()
    }
}
