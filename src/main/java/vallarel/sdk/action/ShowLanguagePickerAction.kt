/*
 * Singleton command with a private constructor. It writes a placeholder int so the parcel entry is
 * never empty. CREATOR reads that int and returns the shared instance, so every unparcelled copy
 * in the same process is that same object.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

class ShowLanguagePickerAction private constructor() : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val instance = ShowLanguagePickerAction()

        @JvmField
        val CREATOR: Parcelable.Creator<ShowLanguagePickerAction> =
            object : Parcelable.Creator<ShowLanguagePickerAction> {

                override fun createFromParcel(parcel: Parcel): ShowLanguagePickerAction {
                    @Suppress("UNUSED_VARIABLE")
                    val dummy = parcel.readInt()
                    return instance
                }

                override fun newArray(size: Int): Array<ShowLanguagePickerAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
