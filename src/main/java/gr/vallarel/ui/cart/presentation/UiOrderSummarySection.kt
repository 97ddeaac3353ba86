/*
 * Holds a title, image URL, a list of text values and a corner-styling flag, and parcels them in
 * that field order. The creator uses named arguments, but Kotlin evaluates them top to bottom, so
 * the reads still run title, image URL, list, flag, matching writeToParcel.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable

class UiOrderSummarySection(
    val title: String,
    val imageUrl: String,
    val values: List<String>,
    val removeBottomRoundedCorners: Boolean
) : UiOrderDetail {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(imageUrl)
        // writeStringList stores a count and then each string, and createStringArrayList reads
        // them back as an ArrayList.
        dest.writeStringList(values)
        dest.writeInt(if (removeBottomRoundedCorners) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiOrderSummarySection> = UiOrderSummarySectionCreator()
    }

    class UiOrderSummarySectionCreator : Parcelable.Creator<UiOrderSummarySection> {
        override fun createFromParcel(parcel: Parcel): UiOrderSummarySection {
            return UiOrderSummarySection(
                title = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                values = parcel.createStringArrayList()!!,
                removeBottomRoundedCorners = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UiOrderSummarySection?> = arrayOfNulls(size)
    }
}
