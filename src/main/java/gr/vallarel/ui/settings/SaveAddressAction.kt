/*
 * Parcelable command with no state: writeToParcel stores a single int, and CREATOR reads that int
 * back and discards it before building a new instance.
 */
package gr.vallarel.ui.settings

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

class SaveAddressAction : Command() {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SaveAddressAction> {
                override fun createFromParcel(parcel: Parcel): SaveAddressAction {
                    // Reads the one int that writeToParcel wrote, so reads and writes stay in
                    // step.
                    parcel.readInt()
                    return SaveAddressAction()
                }

                override fun newArray(size: Int): Array<SaveAddressAction?> = arrayOfNulls(size)
            }
    }
}
