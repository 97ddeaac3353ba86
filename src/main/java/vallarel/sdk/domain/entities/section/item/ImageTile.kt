/*
 * Models a tile made of an Action and a UrlImage, with value equality and Parcel support. The
 * action is written as a self-describing nested Parcelable. The image is written inline through
 * its own writeToParcel, so the reader must call UrlImage.CREATOR directly at the same position.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A [ContentSectionItem] holding an image along with an [Action], used in [ContentSectionImageTiles].
 *
 * @see [ContentSectionImageTiles]
 */
class ImageTile(
    override val action: Action,
    val imageUrl: UrlImage
) : ContentSectionItem {
    override fun describeContents() = 0

    /**
     * Two tiles are equal when both their action and their imageUrl compare equal. The identity
     * check short-circuits the common self-comparison.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ImageTile -> false
            action != other.action -> false
            imageUrl != other.imageUrl -> false
            else -> true
        }
    }

    /**
     * Combines the same two fields as equals, so equal tiles always hash alike. For example,
     * hashes 2 and 5 give 2*31+5 = 67.
     */
    override fun hashCode() = action.hashCode() * 31 + imageUrl.hashCode()

    /**
     * The image is written without a class name or presence marker, so imageUrl can never be read
     * back as null. The read side must consume it right after the action.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        imageUrl.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageTile> {
            // Arguments are evaluated in order, matching the write order: the action is read
            // first, then the inline image.
            override fun createFromParcel(parcel: Parcel) = ImageTile(
                parcel.readParcelable(ImageTile::class.java.classLoader)!!,
                UrlImage.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ImageTile?> = arrayOfNulls(size)
        }
    }
}
