/*
 * Message shown on a cart line item, with text, an optional link and an optional tooltip,
 * parcelled as three strings.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.NonBlankChecks
import vallarel.sdk.domain.entities.RootObject

class LineItemMessage(
    val url: String? = "",
    val text: String = "",
    val tooltip: String? = null
) : RootObject {

    /**
     * url defaults to an empty string rather than null, so presence is judged by
     * NonBlankChecks.hasText on the content, not by a null check.
     */
    fun hasTooltip(): Boolean = NonBlankChecks.hasText(tooltip)

    fun hasUrl(): Boolean = NonBlankChecks.hasText(url)

    /**
     * text is always written, so the !! holds for parcels made by writeToParcel; url and tooltip
     * may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(text)
        dest.writeString(tooltip)
    }

    companion object CREATOR : Parcelable.Creator<LineItemMessage> {
        override fun createFromParcel(parcel: Parcel): LineItemMessage = LineItemMessage(parcel)

        override fun newArray(size: Int): Array<LineItemMessage?> = arrayOfNulls(size)
    }
}
