package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

/**
 * A [BlockWithItems] contains its own [RouteKey] and a list of [BlockItem]s.
 *
 * @param routeKey The [RouteKey] of the [BlockWithItems]
 * @property action The [RouteKey] of the [BlockWithItems]
 * @property title The title of the [BlockWithItems]
 * @property colors The [BlockColors] of the [BlockWithItems]
 * @property image The [UrlImage] of the [BlockWithItems]
 * @property items The list of [BlockItem]s
 */
class BlockWithItems(
    routeKey: RouteKey,
    val title: String,
    val colors: BlockColors?,
    val image: UrlImage?,
    val items: List<BlockItem>
) : ContentSectionItem {

    /**
     * The routeKey constructor argument is exposed as the action, and that value is what gets
     * written to the parcel first.
     */
    override val action: RouteKey = routeKey

    val sortOrder = -1L

    init {
        // Blank means empty or whitespace only, so a title of spaces throws here too, and so does
        // reading a parcel that holds one.
        if (title.isBlank()) {
            throw IllegalArgumentException("the title cannot be empty")
        }
    }

    override fun describeContents() = 0

    /**
     * Layout: route key, title, colors flag and body, image flag and body, item count, then each
     * item. createFromParcel must read the same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(action, flags)
        out.writeString(title)
        if (colors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            colors.writeToParcel(out, flags)
        }
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
        out.writeInt(items.size)
        // Each item is written with its own writeToParcel and no marker, so the count alone tells
        // the reader how many items to read back.
        items.forEach { it.writeToParcel(out, flags) }
    }

    class ParcelCreator : Parcelable.Creator<BlockWithItems> {
        override fun createFromParcel(parcel: Parcel): BlockWithItems {
            val loader = BlockWithItems::class.java.classLoader
            val routeKey = parcel.readParcelable<RouteKey>(loader)
            val title = parcel.readString()
            val colors = if (parcel.readInt() == 0) null else BlockColors.CREATOR.createFromParcel(parcel)
            val image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
            val blockItemsCount = parcel.readInt()
            val itemList = mutableListOf<BlockItem>()
            for (i in 0 until blockItemsCount) {
                itemList.add(BlockItem.CREATOR.createFromParcel(parcel))
            }

            return BlockWithItems(
                routeKey!!,
                title!!,
                colors,
                image,
                itemList
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BlockWithItems>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BlockWithItems> = BlockWithItems.ParcelCreator()
    }
}
