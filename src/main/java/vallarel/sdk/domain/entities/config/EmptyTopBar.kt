/*
 * Top bar variant with no content, modelled as a singleton. It writes one placeholder int, and
 * reading it back always returns the same instance.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

data object EmptyTopBar : TopBarType {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyTopBar> = EmptyTopBarCreator()

    class EmptyTopBarCreator : Parcelable.Creator<EmptyTopBar> {
        override fun createFromParcel(parcel: Parcel): EmptyTopBar {
            // The value is read and discarded only to keep the parcel position in step with the
            // single int written.
            parcel.readInt()
            return EmptyTopBar
        }

        override fun newArray(size: Int): Array<out EmptyTopBar?> = arrayOfNulls(size)
    }
}
