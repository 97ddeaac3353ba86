/*
 * Holds an optional image and label, a required countdown badge and an enabled flag for a content
 * section, and can be constructed only inside its module. writeToParcel emits a 0/1 presence flag
 * before each nullable field, then the badge, then the flag as an int, and ParcelCreator reads
 * them back in that order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage

/** A custom display attribute for content sections */
class DisplayAttribute
/**
 * The constructor is internal, so code outside the module cannot create instances directly.
 */
internal constructor(
    /** The attribute's image */
    val image: UrlImage?,
    /** The attribute's label */
    val label: NonBlankString?,
    /** The attributes' countdown */
    val countdownBadge: ThemedBadge,
    private val enabled: Boolean
) : RootObject {

    /** Indicates whether this attribute is enabled */
    val isEnabled: Boolean
        get() = enabled

    /**
     * @suppress
     */
    override fun describeContents() = 0

    /**
     * @suppress
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // A 0 alone marks a missing image; a 1 is followed by the image's own data.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }

        if (label == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        }

        countdownBadge.writeToParcel(dest, flags)

        // The boolean is stored as 1 for true and 0 for false; the creator treats any nonzero int
        // as true.
        enabled.let { dest.writeInt(if (it) 1 else 0) }
    }

    /**
     * Parcelable creator for android
     */
    class ParcelCreator : Parcelable.Creator<DisplayAttribute> {
        /**
         * Kotlin evaluates arguments left to right, which keeps these reads in write order; label
         * is named but sits in its declared position, so the positional arguments after it stay
         * valid.
         */
        override fun createFromParcel(parcel: Parcel) =
            DisplayAttribute(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                },
                label =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    NonBlankString.CREATOR.createFromParcel(parcel)
                },
                ThemedBadge.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<DisplayAttribute?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * @suppress
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }
}
