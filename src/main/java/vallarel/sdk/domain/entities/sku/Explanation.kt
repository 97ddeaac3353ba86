/*
 * Holds an icon, a title and a description, all required, and parcels them without presence flags.
 * writeToParcel delegates to each field's own writeToParcel in that order, and createFromParcel
 * reads them back through the matching CREATORs in the same order. equals, hashCode and toString
 * are built from all three fields in that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class Explanation(
    private val icon: UrlImage,
    private val title: NonBlankString,
    private val description: NonBlankString
) : RootObject() {

    /**
     * No null flags are written because none of the fields can be null, so each object's data
     * starts exactly where the previous one ended.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        icon.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        description.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes instead of using is, so only an object of the very same
        // class can be equal.
        if (javaClass != other?.javaClass) return false

        other as Explanation

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // The result is (icon.hashCode() * 31 + title.hashCode()) * 31 + description.hashCode(),
        // matching the fields that equals compares.
        var result = icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "Explanation(icon=$icon, title=$title, description=$description)"
    }

    companion object {
        object ParcelCreator : Parcelable.Creator<Explanation> {
            override fun createFromParcel(parcel: Parcel) = Explanation(
                UrlImage.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel),
                NonBlankString.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Explanation?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<Explanation> = ParcelCreator
    }
}
