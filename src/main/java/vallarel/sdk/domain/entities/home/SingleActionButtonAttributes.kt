/*
 * Holds the icon and non-blank title of a header button that has one action, and gives it value
 * equality and Android Parcel support. Both fields are compared, hashed and parcelled in the same
 * order, image then title. The nested creator rebuilds an instance by handing the parcel to each
 * field type's own CREATOR in that order.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class SingleActionButtonAttributes(
    override val urlImage: ThemedUrlImage,
    val title: NonBlankString
) : HeaderButtonAttributes(urlImage) {

    /**
     * Two instances are equal only when both the image and the title are equal, so they can be
     * deduplicated or diffed by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleActionButtonAttributes) return false

        if (urlImage != other.urlImage) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, which keeps equal objects on equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = urlImage.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleActionButtonAttributes(urlImage=$urlImage, title=$title)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field writes its own fields into dest; createFromParcel must read them back in this
     * exact order, or the title would be built from image data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        urlImage.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleActionButtonAttributes> = SingleActionButtonAttributesCreator()
    }

    class SingleActionButtonAttributesCreator : Parcelable.Creator<SingleActionButtonAttributes> {

        override fun createFromParcel(parcel: Parcel): SingleActionButtonAttributes =
            SingleActionButtonAttributes(
                urlImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                title = NonBlankString.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<SingleActionButtonAttributes?> =
            arrayOfNulls(size)
    }
}
