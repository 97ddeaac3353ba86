/*
 * Pairs an optional upload URL with a required video uid, both parcelled as strings. The init
 * check runs for direct construction and for createFromParcel alike, so a blank or whitespace-only
 * uid always throws IllegalArgumentException.
 */
package vallarel.sdk.domain.entities.videoUpload

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class VideoUploadUrl(private val videoUrl: String?, val videoUid: String) : RootObject {

    init {
        if (videoUid.isBlank())
            throw IllegalArgumentException("video uid cannot be null")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(videoUid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoUploadUrl> {
            override fun createFromParcel(parcel: Parcel): VideoUploadUrl {
                val videoUrl = parcel.readString()
                val videoUid = parcel.readString()
                // A null uid read back fails here with a NullPointerException before init runs,
                // while a null url passes through.
                return VideoUploadUrl(videoUrl, videoUid!!)
            }

            override fun newArray(size: Int): Array<VideoUploadUrl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
