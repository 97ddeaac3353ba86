/*
 * A parcelable save command with no fields of its own. It writes a single int to the parcel, and
 * the creator reads that int back and returns a fresh instance.
 */
package gr.vallarel.widgets.textarea

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

internal class SaveTextAreaAction : Command() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SaveTextAreaAction> {
            override fun createFromParcel(parcel: Parcel): SaveTextAreaAction {
                parcel.readInt()
                return SaveTextAreaAction()
            }

            override fun newArray(size: Int): Array<SaveTextAreaAction?> = arrayOfNulls(size)
        }
    }
}
