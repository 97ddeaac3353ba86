/*
 * Holds a large image tile for a content section: a title, an image, a list of themed badges and
 * an optional route key, with value equality and Parcel support. writeToParcel writes title,
 * image, a badge count with its badges, and then routeKey. LargeImageTileItemCreator reads them
 * back in that same order using each type's own creator. equals, hashCode and toString all cover
 * the same four fields.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage

class LargeImageTileItem(
    val title: GarneBex,
    val image: UrlImage,
    val themedBadges: List<ThemedBadge>,
    override val routeKey: Action?,
) : ContentSectionItem {
    /**
     * Always -1 for this type.
     */
    val itemId: Long
        get() = -1

    /**
     * Compares all four fields. themedBadges uses List equality, so the badges must match element
     * by element and in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LargeImageTileItem) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (image != other.image) {
            return false
        }
        if (themedBadges != other.themedBadges) {
            return false
        }
        if (routeKey != other.routeKey) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the same four fields as equals with multiplier 31, and a null routeKey adds 0.
        var result = title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + themedBadges.hashCode()
        result = 31 * result + (routeKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LargeImageTileItem(" +
            "title=$title, " +
            "image=$image, " +
            "themedBadges=$themedBadges, " +
            "routeKey=$routeKey" +
            ")"

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // title and image are written with no class name and no presence flag, so the reader must
        // call GarneBex.CREATOR and then UrlImage.CREATOR in exactly this order.
        title.writeToParcel(out, flags)
        image.writeToParcel(out, flags)
        // This count prefix drives the reader's loop. An empty badge list writes only 0 and reads
        // back as an empty list.
        out.writeInt(themedBadges.size)
        for (themedBadge in themedBadges) {
            themedBadge.writeToParcel(out, flags)
        }
        // routeKey is written last and may be null, which readParcelable returns as null.
        out.writeParcelable(routeKey, flags)
    }

    class LargeImageTileItemCreator : Parcelable.Creator<LargeImageTileItem> {
        override fun createFromParcel(input: Parcel) =
            LargeImageTileItem(
                title = GarneBex.CREATOR.createFromParcel(input),
                image = UrlImage.CREATOR.createFromParcel(input),
                themedBadges =
                    MutableList(input.readInt()) {
                        // Called once per counted badge, in order, each call consuming one badge's
                        // data.
                        ThemedBadge.CREATOR.createFromParcel(input)
                    },
                routeKey = input.readParcelable(LargeImageTileItem::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<LargeImageTileItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LargeImageTileItem> = LargeImageTileItemCreator()
    }
}
