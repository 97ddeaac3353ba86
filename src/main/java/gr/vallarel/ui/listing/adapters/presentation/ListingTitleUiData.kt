/*
 * Carries a listing's title, page subtitle and optional result count across a Parcel, writing the
 * fields in that order and reading them back the same way.
 */
package gr.vallarel.ui.listing.adapters.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

/**
 * Ui model holding a listing's title data.
 * @param title The Listing's Title
 * @param pageSubtitle The Listing's page subtitle
 * @param resultCount The listing's result count
 */
data class ListingTitleUiData(
    val title: String?,
    val pageSubtitle: String?,
    val resultCount: Int?,
) : RootObject {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            writeString(pageSubtitle)
            // A nullable Int is written as a flag followed by the value. Null writes just 0, while
            // a count of 0 writes 1 and then 0, so the two cases stay distinct.
            if (resultCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(resultCount)
            }
        }
    }

    override fun describeContents(): Int = 0

    class ListingTitleUiDataCreator : Parcelable.Creator<ListingTitleUiData> {
        override fun createFromParcel(parcel: Parcel): ListingTitleUiData {
            // Kotlin evaluates these arguments left to right, which keeps the two string reads and
            // then the flag read in the same order as the writes.
            return ListingTitleUiData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ListingTitleUiData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ListingTitleUiData> = ListingTitleUiDataCreator()
    }
}
