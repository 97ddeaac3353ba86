/*
 * Parcelable payload wrapping one ListingComment, written as a nested Parcelable.
 */
package gr.vallarel.ui.discussions.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.listing.comments.ListingComment

data class ToggleUpvoteData(val comment: ListingComment) : ListingDiscussionPostLoginData(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToggleUpvoteData> = ToggleUpvoteDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(comment, flags)
    }

    class ToggleUpvoteDataCreator : Parcelable.Creator<ToggleUpvoteData> {
        /**
         * Reads the comment with this class's class loader so the nested type can be resolved. The
         * !! throws NullPointerException if readParcelable returns null here.
         */
        override fun createFromParcel(parcel: Parcel) = ToggleUpvoteData(
            parcel.readParcelable<ListingComment>(ToggleUpvoteData::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ToggleUpvoteData>(size)
    }
}
