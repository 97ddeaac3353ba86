/*
 * Holds one selectable welcome-screen choice with a title, label, value and image, compared by
 * value across those four fields. Only CREATOR builds it. CREATOR reads the four parts in the
 * order writeToParcel writes them, with no length or type markers, so reading depends on that
 * exact sequence. WelcomeScreen embeds this record at the end of its own.
 */
package vallarel.sdk.domain.entities.welcome

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class WelcomeScreenOption private constructor(
    val title: NonBlankString,
    val label: NonBlankString,
    val value: NonBlankString,
    val image: UrlImage
) : RootObject {
    override fun describeContents() = 0

    /**
     * Equal only to another WelcomeScreenOption whose four fields all compare equal, checked from
     * title onward.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WelcomeScreenOption) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (image != other.image) {
            return false
        }

        return true
    }

    /**
     * Uses the same four fields as equals, multiplying by 31 before adding each one, so equal
     * options hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }

    override fun toString(): String {
        return "WelcomeScreenOption(" +
                "title=$title, " +
                "label=$label, " +
                "value=$value, " +
                "image=$image)"
    }

    /**
     * Adding or reordering a field here needs the same change in createFromParcel; otherwise every
     * later read from the parcel is misaligned, including reads in the enclosing WelcomeScreen.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        title.writeToParcel(out, flags)
        label.writeToParcel(out, flags)
        value.writeToParcel(out, flags)
        image.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WelcomeScreenOption> {
            override fun createFromParcel(parcel: Parcel): WelcomeScreenOption? {
                return WelcomeScreenOption(
                    title = NonBlankString.CREATOR.createFromParcel(parcel),
                    label = NonBlankString.CREATOR.createFromParcel(parcel),
                    value = NonBlankString.CREATOR.createFromParcel(parcel),
                    image = UrlImage.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WelcomeScreenOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
