/*
 * Lists the listing action kinds and implements the parcel methods by hand, writing each constant
 * as its name string.
 */
package gr.vallarel.ui.listing.adapters.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

enum class ListingActionType : RootObject {
    CATEGORY_GUIDE,
    DISCUSSIONS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ListingActionType> {
        override fun createFromParcel(parcel: Parcel): ListingActionType {
            // Reads back the name written by writeToParcel. The !! throws on a null string, and
            // valueOf throws if the name matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ListingActionType?> {
            return arrayOfNulls(size)
        }
    }
}
