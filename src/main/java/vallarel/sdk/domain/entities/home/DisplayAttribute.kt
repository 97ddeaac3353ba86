/*
 * Carries an optional image, optional text, a required countdown badge and an emphasis flag, and
 * flattens them to a Parcel in that fixed order. Each nullable field is preceded by a 0/1 presence
 * int. The private DisplayAttributeCreator reads the same sequence back, so both sides must change
 * together.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage

class DisplayAttribute(
    val image: UrlImage?,
    val text: NonBlankString?,
    val countdownBadge: ThemedBadge,
    @Suppress("unused")
    val emphasized: Boolean,
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 marker alone means null. A 1 is followed by the image's own fields, which the
        // creator reads only after it sees a nonzero marker.
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }

        if (text == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            text.writeToParcel(out, flags)
        }

        countdownBadge.writeToParcel(out, flags)

        out.writeInt(if (emphasized) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayAttribute> = DisplayAttributeCreator()
    }
}

private class DisplayAttributeCreator : Parcelable.Creator<DisplayAttribute> {
    /**
     * Named arguments are evaluated in the order they are written, so these reads consume the
     * parcel in exactly the write order.
     */
    override fun createFromParcel(parcel: Parcel): DisplayAttribute =
        DisplayAttribute(
            image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
            text = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
            countdownBadge = ThemedBadge.CREATOR.createFromParcel(parcel),
            emphasized = parcel.readInt() != 0,
        )

    override fun newArray(size: Int): Array<DisplayAttribute?> {
        return arrayOfNulls(size)
    }
}
