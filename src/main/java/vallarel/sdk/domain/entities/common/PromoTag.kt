/*
 * Pairs a ProgressiveText label with a themed background colour and parcels them: the text with
 * its class name, the colour inline.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

class PromoTag(
    val text: ProgressiveText,
    val backgroundColor: ThemedHexColor,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Text uses writeParcelable so its concrete class can be restored; the colour is written raw
     * and must follow it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(text, flags)
        backgroundColor.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoTag) return false
        if (text != other.text) return false
        if (backgroundColor != other.backgroundColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromoTag(text=$text, backgroundColor=$backgroundColor)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoTag> = object : Parcelable.Creator<PromoTag> {
            override fun newArray(size: Int): Array<PromoTag?> = arrayOfNulls(size)
            // Text is read with the non-null assertion, so a parcel carrying a null text makes
            // this throw rather than build a tag.
            override fun createFromParcel(parcel: Parcel): PromoTag =
                PromoTag(
                    text = parcel.readParcelable<ProgressiveText>(PromoTag::class.java.classLoader)!!,
                    backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                )
        }
    }
}
