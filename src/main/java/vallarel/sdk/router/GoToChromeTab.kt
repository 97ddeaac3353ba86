/*
 * Route key that opens a WebUrl in a Chrome Custom Tab. Equality and the hash depend only on the
 * url, and CREATOR reads the url back through WebUrl.CREATOR.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Describes an **opening** to the Chrome Custom Tabs.
 * @property url The url that will open.
 */
class GoToChromeTab(private val url: WebUrl) : RouteKey() {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToChromeTab) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "GoToChromeTab(url=$url)"
    }

    /**
     * Writes nothing of its own, so the parcel layout is exactly WebUrl's and must match what
     * WebUrl.CREATOR reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoToChromeTab> {
        override fun createFromParcel(parcel: Parcel) = GoToChromeTab(WebUrl.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<GoToChromeTab>(size)
    }
}
