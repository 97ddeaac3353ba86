/*
 * Wraps an optional image and an optional video, and at least one of them is required. For a
 * Parcel, each field is written as an int flag followed by that field's own data, with the image
 * first. CREATOR reads the fields back in the same order through the constructor, so a parcel with
 * both flags at 0 throws.
 */
package vallarel.sdk.domain.entities.sku.description

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video

/**
 * The container to hold either a single image, a video or both of them.
 *
 * @property image A single image
 * @property video A single video
 */
data class SkuComponentMedia(
    val image: UrlImage?,
    val video: Video?
) : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuComponentMedia> = object : Parcelable.Creator<SkuComponentMedia> {
            // The image flag must be read before the video flag, matching writeToParcel, or the
            // video data would be read as an image.
            override fun createFromParcel(parcel: Parcel) =
                SkuComponentMedia(
                    image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                    video = if (parcel.readInt() != 0) Video.CREATOR.createFromParcel(parcel) else null
                )

            override fun newArray(size: Int) = arrayOfNulls<SkuComponentMedia>(size)
        }
    }

    init {
        require(image != null || video != null) {
            "SkuComponentMedia cannot have both image and video properties set to null"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        // For an image-only media, the written sequence is 1, the image data, then 0.
        if (video == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        video.writeToParcel(dest, flags)
    }
}
