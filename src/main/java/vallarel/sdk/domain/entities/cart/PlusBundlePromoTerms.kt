/*
 * Carries three non-blank strings for a promo-terms link and moves them through a Parcel.
 * writeToParcel passes each field to that field's own writeToParcel, and CREATOR rebuilds the
 * fields in the same order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString

data class PlusBundlePromoTerms(
    private val text: NonBlankString,
    private val urlText: NonBlankString,
    private val urlPath: NonBlankString,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in the fixed order text, urlText, urlPath, and createFromParcel reads
     * them back in that order. Reordering only one side would swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        urlText.writeToParcel(dest, flags)
        urlPath.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusBundlePromoTerms> {
            override fun createFromParcel(parcel: Parcel): PlusBundlePromoTerms = PlusBundlePromoTerms(
                text = NonBlankString.CREATOR.createFromParcel(parcel),
                urlText = NonBlankString.CREATOR.createFromParcel(parcel),
                urlPath = NonBlankString.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<PlusBundlePromoTerms?> = arrayOfNulls(size)
        }
    }
}
