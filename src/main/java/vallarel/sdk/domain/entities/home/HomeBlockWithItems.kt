/*
 * Represents a titled home block with optional colors and image and a list of HomeBlockItem
 * entries, serving as a ContentSectionItem. writeToParcel emits the route key, the title, the
 * presence-marked colors and image, then the item count followed by each item's fields. CREATOR
 * reads them back in that order.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

class HomeBlockWithItems(
    override val routeKey: RouteKey,
    val title: String,
    val blockColors: BlockColors?,
    val image: UrlImage?,
    val items: List<HomeBlockItem>,
) : ContentSectionItem {
    /**
     * A constant that is not parceled; every instance reports -1.
     */
    val sortIndex = -1L

    init {
        // This also runs after a parcel is read, so a blank stored title fails at that point.
        require(title.isNotBlank()) { "the title cannot be empty" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
        if (blockColors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            blockColors.writeToParcel(out, flags)
        }

        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }

        // Items are written inline without a class name, so the reader relies on the count and
        // HomeBlockItem.CREATOR. Two items give 2, then both items' fields back to back; an empty
        // list writes just 0.
        out.writeInt(items.size)
        items.forEach {
            it.writeToParcel(
                out,
                flags,
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeBlockWithItems> {

            override fun createFromParcel(parcel: Parcel): HomeBlockWithItems =
                HomeBlockWithItems(
                    routeKey = parcel.readParcelable(
                        HomeBlockWithItems::class.java.classLoader,
                    )!!,
                    title = parcel.readString()!!,
                    blockColors = if (parcel.readInt() == 0) null else BlockColors.CREATOR.createFromParcel(parcel),
                    image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                    items = List(parcel.readInt()) { i -> HomeBlockItem.CREATOR.createFromParcel(parcel) },
                )

            override fun newArray(size: Int): Array<HomeBlockWithItems?> {
                return arrayOfNulls(size)
            }
        }
    }
}
