/*
 * An alert button pairs a non-blank label with a required action. The label writes itself into the
 * Parcel and the action follows as a Parcelable; both are read back in that order.
 */
package vallarel.sdk.domain.entities.listing

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The alert button settings to be shown in a listing.
 *
 * @property label The button's label.
 * @property action The button's action.
 */
data class ListingAlertButton constructor(
    private val label: NonBlankString,
    private val action: Action
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        label.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListingAlertButton> {
        override fun createFromParcel(parcel: Parcel): ListingAlertButton {
            // The !! throws a NullPointerException if the parcel holds a null action, so a rebuilt
            // button always has one.
            return ListingAlertButton(NonBlankString.createFromParcel(parcel), parcel.readParcelable(ListingAlertButton::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<ListingAlertButton?> = arrayOfNulls(size)
    }
}
