/*
 * Wraps a single category id as a route key that can travel in an Android Parcel. It is written as
 * one long, and ListingDiscussionsCreator reads that same long back to rebuild the key.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * RouteKey that can be used with Router to navigate to ListingDiscussions.
 */
class GoToListingDiscussions(val categoryId: Long) : RouteKey() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryId)
    }

    class ListingDiscussionsCreator : Parcelable.Creator<GoToListingDiscussions> {
        override fun createFromParcel(parcel: Parcel) = GoToListingDiscussions(
            categoryId = parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToListingDiscussions>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ListingDiscussionsCreator()
    }
}
