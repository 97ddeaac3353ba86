/*
 * Route key that opens a WebUrl in a custom tab. The url alone decides equality and hashing, and
 * it is the only thing parceled.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Describes an **opening** to the Custom Tabs.
 * @property url The url that will open.
 */
class GoToCustomTab(val url: WebUrl) : RouteKey() {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToCustomTab) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "GoToCustomTab(url=$url)"
    }

    /**
     * Hands the whole layout to WebUrl, so createFromParcel reads it back with WebUrl.CREATOR and
     * nothing before or after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoToCustomTab> {
        override fun createFromParcel(parcel: Parcel) = GoToCustomTab(WebUrl.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<GoToCustomTab>(size)
    }
}
