/*
 * Parcels a consent link by hand. The url goes first, inline through WebUrl's own parcel code,
 * then the text and the optional accessibility text, and they are read back in that order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Consent link of an additional service: the url it opens, its visible text and an optional
 * accessibility text.
 */
data class ServicesConsentLink(
    val url: WebUrl,
    val text: String,
    val accessibilityText: String?,
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeString(accessibilityText)
    }

    companion object CREATOR : Parcelable.Creator<ServicesConsentLink> {
        /**
         * The text is read with !!, which holds because writeToParcel never writes it as null. The
         * accessibility text may come back null.
         */
        override fun createFromParcel(parcel: Parcel): ServicesConsentLink = ServicesConsentLink(
            WebUrl.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<ServicesConsentLink?> = arrayOfNulls(size)
    }
}
