/*
 * Route key for a payment web view built around one WebUrl, written to and read from a Parcel
 * through WebUrl's own parcel code. The constructor is private, so outside code builds the key
 * through create, which maps a null url to a null key.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * RouteKey that can be given to Router in order to navigate to Payment WebView with a given [url].
 */
class GoToPaymentWebView private constructor(val url: WebUrl) : RouteKey() {
    override fun equals(other: Any?): Boolean = other is GoToPaymentWebView && url == other.url

    override fun hashCode(): Int = url.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            url.writeToParcel(dest, flags)
        }
    }

    class WebViewCreator : Parcelable.Creator<GoToPaymentWebView> {
        override fun createFromParcel(parcel: Parcel) = GoToPaymentWebView(
            url = WebUrl.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToPaymentWebView>(size)
    }

    companion object {

        @JvmField
        val CREATOR = WebViewCreator()

        /**
         * Returns null instead of a key when no url is given, so callers must handle a missing
         * route.
         */
        fun create(url: WebUrl?): GoToPaymentWebView? {
            return url?.let {
                GoToPaymentWebView(it)
            }
        }

    }
}
