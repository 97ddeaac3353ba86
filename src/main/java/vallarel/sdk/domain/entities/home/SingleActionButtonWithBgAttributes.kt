package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Holds the icon, themed background colour and non-blank title of a header button with one action,
 * with value equality and Parcel support. Equality, hashing and parcelling all walk the three
 * fields in the same order: image, background colour, title. The nested creator rebuilds an
 * instance by passing the parcel through each field type's CREATOR in that order.
 */
class SingleActionButtonWithBgAttributes(
    override val urlImage: ThemedUrlImage,
    val bgColor: ThemedHexColor,
    val title: NonBlankString
) : HeaderButtonAttributes(urlImage) {

    /**
     * Compares all three fields, so two buttons with the same image and title but different
     * background colours are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleActionButtonWithBgAttributes) return false

        if (urlImage != other.urlImage) return false
        if (bgColor != other.bgColor) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Folds the three hashes as ((image * 31) + colour) * 31 + title, so the same values in a
     * different order give a different result.
     */
    override fun hashCode(): Int {
        var result = urlImage.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleActionButtonWithBgAttributes(urlImage=$urlImage, bgColor=$bgColor, title=$title)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here fixes the layout of the parcel: image, then colour, then title. Adding a
     * field means adding it at the matching place in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        urlImage.writeToParcel(dest, flags)
        bgColor.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleActionButtonWithBgAttributes> = SingleActionButtonWithBgAttributesCreator()
    }

    class SingleActionButtonWithBgAttributesCreator : Parcelable.Creator<SingleActionButtonWithBgAttributes> {

        override fun createFromParcel(parcel: Parcel): SingleActionButtonWithBgAttributes =
            SingleActionButtonWithBgAttributes(
                urlImage = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                bgColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                title = NonBlankString.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<SingleActionButtonWithBgAttributes?> =
            arrayOfNulls(size)
    }
}
