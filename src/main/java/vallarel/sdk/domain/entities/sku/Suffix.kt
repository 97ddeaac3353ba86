/*
 * Pairs a text with an Action, parcelled as a NonBlankString record followed by the action.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class Suffix(
        val text: String,
        val action: Action) : RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(text, dest, flags)
        // writeParcelable records the action's class name, which readParcelable later resolves
        // with this class's loader.
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suffix> = SuffixCreator()
    }

    class SuffixCreator : Parcelable.Creator<Suffix> {
        override fun createFromParcel(parcel: Parcel) =
                Suffix(NonBlankString.CREATOR.createFromParcel(parcel).value,
                        parcel.readParcelable(Suffix::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<Suffix?> = arrayOfNulls(size)
    }
}
