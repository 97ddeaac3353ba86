/*
 * Pairs GarneBex text with a themed background color, parcels the two back to back with no
 * presence markers, and compares instances by both fields. It extends the RootObject class from
 * the data.rest.model package, calling its no-argument constructor.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex

class FooterNote(
        val text: GarneBex,
        val backgroundColor: ThemedHexColor
) : RootObject() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FooterNote) return false
        return text == other.text && backgroundColor == other.backgroundColor
    }

    /**
     * Objects.hash runs over the same two fields that equals compares, so equal notes hash alike.
     */
    override fun hashCode(): Int = Objects.hash(text, backgroundColor)

    override fun toString(): String = "FooterNote(text=$text, backgroundColor=$backgroundColor)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FooterNote> {
        override fun createFromParcel(parcel: Parcel): FooterNote {
            // Text must be read before the color because writeToParcel writes it first.
            val text = GarneBex.CREATOR.createFromParcel(parcel)
            val backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel)

            return FooterNote(text, backgroundColor)
        }

        override fun newArray(size: Int): Array<out FooterNote?> = arrayOfNulls(size)
    }
}
