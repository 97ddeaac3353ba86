/*
 * A show-more action holding a title, subtitle, action label, Action and image, checked when built
 * and flattened to a Parcel. writeToParcel and CREATOR must keep one field order: title, subtitle,
 * label, action, image.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.media.UrlImage

data class ImageBasedShowMoreAction constructor(
    val title: String,
    val subtitle: String,
    private val actionLabel: String,
    override val action: Action,
    val image: UrlImage
) : ShowMoreAction() {

    /**
     * Construction throws IllegalArgumentException when the title or the label is blank. This also
     * runs when CREATOR rebuilds the object, so a parcel whose title is only spaces fails to read.
     */
    init {
        require(title.isNotBlank()) { "Show more action cannot have a blank title" }
        require(text.isNotBlank()) { "Show more action cannot have a blank action label" }
    }

    override val text: String
        get() = actionLabel

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(actionLabel)
        dest.writeParcelable(action, flags)
        // The image is written inline with no class name, so the reader must call UrlImage.CREATOR
        // directly rather than readParcelable.
        image.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ImageBasedShowMoreAction> {
        override fun createFromParcel(parcel: Parcel): ImageBasedShowMoreAction {
            return ImageBasedShowMoreAction(
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                actionLabel = parcel.readString()!!,
                action = parcel.readParcelable(ImageBasedShowMoreAction::class.java.classLoader)!!,
                image = UrlImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ImageBasedShowMoreAction?> {
            return arrayOfNulls(size)
        }
    }
}
