/*
 * Parcels a comment preview and compares previews by value. The constructor takes the percentage
 * and text and keeps them as title and subtitle. The creator passes them back in those same
 * places, so a parcel round trip gives an equal preview.
 */
package vallarel.sdk.domain.entities.listing.comments

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A preview of what a [ListingComment] links to: the percentage text as its title, a subtitle, an
 * image and the action that opens it.
 */
class ListingCommentPreview(
    percentage: String,
    text: String,
    val image: UrlImage,
    val action: Action
) : RootObject {

    val title: String = percentage
    val subtitle: String = text

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        image.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    /**
     * Equality uses all four values, and hashCode hashes the same four through a list, so equal
     * previews hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is ListingCommentPreview && title == other.title && subtitle == other.subtitle &&
            image == other.image && action == other.action

    override fun hashCode(): Int = listOf(title, subtitle, image, action).hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingCommentPreview> = object : Parcelable.Creator<ListingCommentPreview> {
            // Reads title, subtitle, image and action in write order. The action is restored from
            // the class name that writeParcelable stored, loaded with this class's loader, and
            // asserted non-null.
            override fun createFromParcel(parcel: Parcel) = ListingCommentPreview(
                parcel.readString()!!,
                parcel.readString()!!,
                UrlImage.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ListingCommentPreview::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<ListingCommentPreview?> = arrayOfNulls(size)
        }
    }
}
