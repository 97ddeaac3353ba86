package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command

/**
 * Singleton command; parcelling keeps one placeholder Int so writer and reader consume the same
 * number of bytes.
 */
object CloseCurrentView : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // parcel this class as an Int. When created from parcel, discards the read value
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<CloseCurrentView> {

        override fun createFromParcel(parcel: Parcel): CloseCurrentView {
            // The value is read only to advance past it; the shared instance is returned.
            parcel.readInt()
            return CloseCurrentView
        }

        override fun newArray(size: Int) = arrayOfNulls<CloseCurrentView>(size)
    }
}
