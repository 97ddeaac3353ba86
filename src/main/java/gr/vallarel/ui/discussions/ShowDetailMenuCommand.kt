package gr.vallarel.ui.discussions

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

/**
 * Command to control the visibility of the options menu to the detail screen of the discussions
 */
data object ShowDetailMenuCommand : Command() {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ShowDetailMenuCommand> {
        override fun createFromParcel(parcel: Parcel): ShowDetailMenuCommand {
            // Consumes the int that writeToParcel writes so the parcel stays aligned; the object
            // is a singleton, so the value is ignored.
            parcel.readInt()
            return ShowDetailMenuCommand
        }

        override fun newArray(size: Int): Array<ShowDetailMenuCommand?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a placeholder int so createFromParcel has exactly one value to read.
        parcel.writeInt(1)
    }
}
