/*
 * Singleton cart overview used when there is no cart to show; parcelling writes and reads one int.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

object NoCartOverview : CartOverview {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NoCartOverview> = object : Parcelable.Creator<NoCartOverview> {
        // Always hands back the single NoCartOverview and only consumes the int marker, so later
        // reads stay aligned.
        override fun createFromParcel(parcel: Parcel) = NoCartOverview.also {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<NoCartOverview?> = arrayOfNulls(size)
    }
}
