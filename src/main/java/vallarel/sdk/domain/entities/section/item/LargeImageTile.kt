/*
 * Represents a large image tile that carries a title, an image, a list of themed badges, and an
 * optional items preview, subtitle, favorite entry and action, and converts it to and from an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel walk the fields in one fixed order.
 * Each field must be read the same way it was written, because bare writes leave no names or types
 * in the Parcel. equals, hashCode and toString all cover the same seven fields.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.favorites.FavoriteItem
import vallarel.sdk.domain.entities.media.UrlImage

class LargeImageTile(
    val title: GarneBex,
    val image: UrlImage,
    val themedBadges: List<ThemedBadge>,
    val itemsPreview: ItemsPreview?,
    val subTitle: ProgressiveText?,
    val favoriteItem: FavoriteItem?,
    override val action: Action?,
) : Parcelable, ContentSectionItem {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LargeImageTile) return false

        if (title != other.title) return false
        if (image != other.image) return false
        if (themedBadges != other.themedBadges) return false
        if (itemsPreview != other.itemsPreview) return false
        if (subTitle != other.subTitle) return false
        if (favoriteItem != other.favoriteItem) return false
        if (action != other.action) return false

        return true
    }

    /**
     * A fold with multiplier 31 in declaration order, where null optional fields add 0, so it
     * agrees with equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + themedBadges.hashCode()
        result = 31 * result + (itemsPreview?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (favoriteItem?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LargeImageTile(" +
                "title=$title, " +
                "image=$image, " +
                "themedBadges=$themedBadges, " +
                "itemsPreview=$itemsPreview, " +
                "subTitle=$subTitle, " +
                "favoriteItem=$favoriteItem, " +
                "action=$action" +
                ")"
    }

    /**
     * Title and image are required and written bare. Badges are written as a count and then each
     * badge. itemsPreview and favoriteItem are each preceded by a 0/1 flag. subTitle and action go
     * through writeParcelable, which encodes null itself. Changing any one of these forms needs
     * the matching change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        dest.writeInt(themedBadges.size)
        themedBadges.forEach { badge -> badge.writeToParcel(dest, flags) }
        if (itemsPreview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemsPreview.writeToParcel(dest, flags)
        }
        dest.writeParcelable(subTitle, flags)
        if (favoriteItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            favoriteItem.writeToParcel(dest, flags)
        }
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<LargeImageTile> {
        override fun createFromParcel(parcel: Parcel): LargeImageTile {
            val title = GarneBex.CREATOR.createFromParcel(parcel)
            val image = UrlImage.CREATOR.createFromParcel(parcel)
            // An empty badge list is written as 0, so this loop runs zero times and the tile gets
            // an empty list rather than null.
            val badgesSize = parcel.readInt()
            val themedBadges = mutableListOf<ThemedBadge>()
            for (i in 0 until badgesSize) {
                themedBadges += ThemedBadge.CREATOR.createFromParcel(parcel)
            }
            val itemsPreview =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ItemsPreview.CREATOR.createFromParcel(
                        parcel,
                    )
                }
            // A class loader is passed because readParcelable reads back a class name that
            // writeParcelable recorded.
            val subTitle = parcel.readParcelable<ProgressiveText>(LargeImageTile::class.java.classLoader)
            val favoriteItem =
                if (parcel.readInt() != 0) {
                    FavoriteItem.CREATOR.createFromParcel(
                        parcel,
                    )
                } else {
                    null
                }
            val action = parcel.readParcelable<Action>(LargeImageTile::class.java.classLoader)
            // toList hands the tile a read-only copy rather than the mutable builder.
            return LargeImageTile(title, image, themedBadges.toList(), itemsPreview, subTitle, favoriteItem, action)
        }

        override fun newArray(size: Int): Array<LargeImageTile?> {
            return arrayOfNulls(size)
        }
    }
}
