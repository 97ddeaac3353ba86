/*
 * Holds the image and the GoToMediaBrowser action for one media item of a comment. Both are
 * parcelled as their own fields back to back, with no class names or presence flags. The creator
 * reads them back in the same order through each type's CREATOR, so the two writes and the two
 * reads must stay aligned.
 */
package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.GoToMediaBrowser

/**
 * Represents the media contained in a [ListingComment].
 *
 * @property image the [UrlImage] object of the media.
 * @property action the [GoToMediaBrowser] action for the media.
 */
class ListingCommentMedia (
    val image: UrlImage,
    val action: GoToMediaBrowser
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Neither field can be null, and each writes only its own data. Nothing marks where the image
     * ends, so the reader relies entirely on UrlImage.CREATOR consuming exactly what image wrote.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        image.writeToParcel(dest, flags)
        action.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ListingCommentMedia

        if (image != other.image) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Folds image then action with a multiplier of 31, covering the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListingCommentMedia(image=$image, action=$action)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingCommentMedia> = ListingCommentMediaCreator()
    }

    class ListingCommentMediaCreator : Parcelable.Creator<ListingCommentMedia> {
        override fun createFromParcel(parcel: Parcel): ListingCommentMedia {
            // Reads the image first, then the action, which is the order writeToParcel used.
            // Swapping them would misread both.
            val image = UrlImage.CREATOR.createFromParcel(parcel)
            val action = GoToMediaBrowser.CREATOR.createFromParcel(parcel)
            return ListingCommentMedia(
                image = image,
                action = action
            )
        }

        override fun newArray(size: Int): Array<ListingCommentMedia?> {
            return arrayOfNulls(size)
        }
    }
}
