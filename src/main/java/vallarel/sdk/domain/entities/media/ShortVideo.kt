/*
 * Wraps a ContentSectionVideo as SHORT_VIDEO media.
 */
package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.ContentSectionVideo

data class ShortVideo(val contentSection: ContentSectionVideo) : Media {
    override fun type() = MediaType.SHORT_VIDEO

    override fun describeContents() = 0
    /**
     * Adds no data of its own: the parcel holds only what the wrapped section writes, so
     * createFromParcel passes the parcel straight to ContentSectionVideo.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = contentSection.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortVideo> = object : Parcelable.Creator<ShortVideo> {
            override fun createFromParcel(parcel: Parcel) = ShortVideo(ContentSectionVideo.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<ShortVideo?>(size)
        }
    }
}
