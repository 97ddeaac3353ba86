package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * RouteKey that can be given to Router to open local or remote pdf in order to be viewed.
 */
class GoToOpenPdf(val url: WebUrl) : RouteKey() {
    /**
     * Equality and hash both delegate to url, so keys with equal urls are interchangeable.
     */
    override fun equals(other: Any?): Boolean = other is GoToOpenPdf && url == other.url

    override fun hashCode(): Int = url.hashCode()

    /**
     * WebUrl writes itself directly with no null marker, so url must be non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            url.writeToParcel(this, flags)
        }
    }

    class OpenPdfCreator : Parcelable.Creator<GoToOpenPdf> {
        override fun createFromParcel(parcel: Parcel) = GoToOpenPdf(
            url = WebUrl.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToOpenPdf>(size)
    }

    companion object {
        @JvmField
        val CREATOR = OpenPdfCreator()
    }
}
