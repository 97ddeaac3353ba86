/*
 * Carries the help center URL as a route key, written to a Parcel as one string that the creator
 * reads back into a new instance.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a route to the locker help center webview.
 */
data class GoToLockerHelpCenterWebView (
    val url: String
) : RouteKey()  {


    class LockerHelpCenterWebViewCreator : Parcelable.Creator<GoToLockerHelpCenterWebView> {
        override fun newArray(size: Int): Array<GoToLockerHelpCenterWebView?> = arrayOfNulls(size)
        /**
         * Reads the same single string writeToParcel wrote; the non-null assertion throws if the
         * Parcel holds null there.
         */
        override fun createFromParcel(source: Parcel): GoToLockerHelpCenterWebView
            = GoToLockerHelpCenterWebView(source.readString()!!)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GoToLockerHelpCenterWebView> = LockerHelpCenterWebViewCreator()
    }
}
