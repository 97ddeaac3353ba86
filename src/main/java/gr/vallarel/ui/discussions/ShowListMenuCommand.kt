package gr.vallarel.ui.discussions

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

/**
 * Command to control the visibility of the options menu to the list screen of the discussions
 */
data object ShowListMenuCommand : Command() {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ShowListMenuCommand> {
        override fun createFromParcel(parcel: Parcel): ShowListMenuCommand {
            // Reads the placeholder int from writeToParcel and returns the single shared instance.
            parcel.readInt()
            return ShowListMenuCommand
        }

        override fun newArray(size: Int): Array<ShowListMenuCommand?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay paired with the single readInt in createFromParcel.
        parcel.writeInt(1)
    }
}
