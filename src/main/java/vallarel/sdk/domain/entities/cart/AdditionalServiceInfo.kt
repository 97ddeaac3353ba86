/*
 * Cart page additional service details held as three private NonBlankString values and parceled
 * inline. writeToParcel writes displayText, title and content in that order, and CREATOR reads
 * them back positionally in the same order, so reordering either side silently swaps fields.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The representation of an additional service information on cart page.
 */
class AdditionalServiceInfo(
    private val displayText: NonBlankString,
    private val title: NonBlankString,
    private val content: NonBlankString,
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value is written through its own writeToParcel with no type header or null marker,
        // so none of the three can be null.
        displayText.writeToParcel(parcel, flags)
        title.writeToParcel(parcel, flags)
        content.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalServiceInfo> {
            override fun createFromParcel(parcel: Parcel) =
                AdditionalServiceInfo(
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    NonBlankString.CREATOR.createFromParcel(parcel),
                    NonBlankString.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalServiceInfo>(size)
        }
    }
}
