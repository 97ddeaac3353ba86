/*
 * Wraps one FooterNote as the footer entry of the additional-services list. Its parcel form is
 * just the FooterNote's own parcel form, with nothing added before or after it.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.cart.FooterNote

data class AdditionalServicesFooter(
    val footerNote: FooterNote
) : AdditionalService() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        footerNote.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<AdditionalServicesFooter> {
        override fun createFromParcel(parcel: Parcel) = AdditionalServicesFooter(
            footerNote = FooterNote.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<AdditionalServicesFooter?> = arrayOfNulls(size)
    }
}
