/*
 * Defines a large image tile section item whose parcel form uses three ways to encode optional or
 * repeated data. The badge list is prefixed with its size. itemsPreview and favoriteItem each
 * carry an int presence flag. subTitle and action go through writeParcelable, which can store
 * null. CREATOR.createFromParcel reads these back in exactly the order writeToParcel writes them.
 * Changing one side without the other shifts every later read.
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

data class LargeImageTileItem(
    val title: GarneBex,
    val image: UrlImage,
    val themedBadges: List<ThemedBadge>,
    val itemsPreview: ItemsPreview?,
    val subTitle: ProgressiveText?,
    val favoriteItem: FavoriteItem?,
    override val action: Action?

) : ContentSectionItem {
    companion object CREATOR : Parcelable.Creator<LargeImageTileItem> {
        override fun createFromParcel(parcel: Parcel): LargeImageTileItem {
            val title = GarneBex.CREATOR.createFromParcel(parcel)
            val image = UrlImage.CREATOR.createFromParcel(parcel)
            // The count written first tells the reader how many badges follow. For example, two
            // badges are written as 2, badge, badge, and read back by looping twice. An empty list
            // writes 0 and reads back as an empty list.
            val themedBadgesCount = parcel.readInt()
            val themedBadges = ArrayList<ThemedBadge>(themedBadgesCount)

            repeat(themedBadgesCount) {
                themedBadges.add(ThemedBadge.CREATOR.createFromParcel(parcel))
            }

            // Only 0 means absent. Any other flag value makes the reader consume an ItemsPreview,
            // which matches the 1 written by writeToParcel.
            val itemsPreview = if (parcel.readInt() == 0) null else ItemsPreview.CREATOR.createFromParcel(parcel)
            val subTitle = parcel.readParcelable<ProgressiveText>(LargeImageTileItem::class.java.classLoader)
            val favoriteItem = if (parcel.readInt() == 0) null else FavoriteItem.CREATOR.createFromParcel(parcel)
            // Unlike the other section items, the action here is nullable, so readParcelable's
            // null result is kept rather than forced with !!.
            val action = parcel.readParcelable<Action>(LargeImageTileItem::class.java.classLoader)

            return LargeImageTileItem(
                title,
                image,
                themedBadges,
                itemsPreview,
                subTitle,
                favoriteItem,
                action
            )
        }

        override fun newArray(size: Int): Array<LargeImageTileItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is title, image, badge count and badges, preview flag and preview, subtitle,
     * favorite flag and favorite, then action. createFromParcel must mirror this order exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        dest.writeInt(themedBadges.size)
        themedBadges.forEach {
            it.writeToParcel(dest, flags)
        }

        // Optional values are preceded by a presence flag: 1 when written, 0 when absent
        itemsPreview?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeParcelable(subTitle, flags)

        favoriteItem?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        dest.writeParcelable(action, flags)
    }
}
