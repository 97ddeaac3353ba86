/*
 * Describes a video by its id and thumbnail image, and reports itself as VIDEO media.
 */
package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable

data class ReviewVideo(val id: Long, val thumbnail: UrlImage) : Media {
    override fun type() = MediaType.VIDEO
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        thumbnail.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewVideo> = object : Parcelable.Creator<ReviewVideo> {
            // Reads the long id first and then the thumbnail, the same order writeToParcel uses;
            // changing the order on only one side would misread the parcel.
            override fun createFromParcel(parcel: Parcel) = ReviewVideo(
                id = parcel.readLong(),
                thumbnail = UrlImage.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ReviewVideo?>(size)
        }
    }
}
