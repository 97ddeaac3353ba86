/*
 * Parcels a PartialUpdateSection by passing the work to its WebUrl in both directions, with no
 * marker of its own. As a data class, its equality and hash follow the url.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * An action that initiates a partial update of a given [Section]
 */
data class PartialUpdateSection(val url: WebUrl) : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        url.writeToParcel(parcel, flags)
    }
companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PartialUpdateSection> {
        // This must read exactly what writeToParcel wrote, which is a single WebUrl.
        override fun createFromParcel(parcel: Parcel): PartialUpdateSection =
            PartialUpdateSection(WebUrl.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<PartialUpdateSection?> = arrayOfNulls(size)
    }
}
}
