/*
 * Holds a sub-header's text, secondary text and optional details, and writes them to a Parcel in
 * that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class OfferingSubHeader constructor(
    val text: String,
    val secondaryText: String,
    val details: SubHeaderDetails?
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(secondaryText)
        // When details are present they are written inline after a 1; when they are null, a lone 0
        // is written instead. The reader checks that flag before calling SubHeaderDetails.CREATOR,
        // so both sides must keep this layout.
        details?.let { subHeaderDetails ->
            dest.writeInt(1)
            subHeaderDetails.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<OfferingSubHeader> {
        override fun createFromParcel(parcel: Parcel): OfferingSubHeader {
            return OfferingSubHeader(
                text = parcel.readString()!!,
                secondaryText = parcel.readString()!!,
                details = if (parcel.readInt() == 0) null else SubHeaderDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OfferingSubHeader?> {
            return arrayOfNulls(size)
        }
    }
}
