/*
 * Parcelable action that keeps a title resource as value and an icon resource as type.
 */
package gr.vallarel.ui.discussions.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

class ShareDiscussionAction(titleRes: Int, iconRes: Int) : ListingDiscussionAction(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareDiscussionAction> = ShareDiscussionActionCreator()
    }

    override val type = iconRes
    override val value = titleRes

    override fun describeContents() = 0

    /**
     * Writes the title, then the icon. The creator passes them back in that order as titleRes and
     * iconRes, so swapping either side would exchange the two.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(type)
    }

    class ShareDiscussionActionCreator : Parcelable.Creator<ShareDiscussionAction> {
        override fun createFromParcel(parcel: Parcel) = ShareDiscussionAction(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ShareDiscussionAction>(size)
    }
}
