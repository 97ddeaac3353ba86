/*
 * Route key that opens a URL, compared and hashed by the URL string alone.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

public class GoToUrl(val url: String) : RouteKey() {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is GoToUrl) && (url == other.url)
    }

    override fun hashCode() = url.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    public companion object CREATOR : Parcelable.Creator<GoToUrl> {
        /**
         * The URL is always written as a non-null string, so the !! only throws if this position
         * in the parcel holds null.
         */
        override fun createFromParcel(parcel: Parcel) = GoToUrl(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<GoToUrl>(size)
    }
}
