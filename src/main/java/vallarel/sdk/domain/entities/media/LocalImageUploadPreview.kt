package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

/**
 * A preview of an [ImageObject]
 *
 * @property baseObjectId The id of base object reference of the uploaded image
 * @property filename Filename of this image; used in conjunction with baseObjectId to identify the uploaded image
 * @property path The local path to the image needed for upload
 */
data class LocalImageUploadPreview(
    override var baseObjectId: Long,
    val filename: String? = null,
    var path: String? = null
) : BaseObject {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // Both strings may be null; writeString and readString carry null through, so the defaults
        // survive a round trip.
        writeLong(baseObjectId)
        writeString(filename)
        writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalImageUploadPreview> =
            object : Parcelable.Creator<LocalImageUploadPreview> {
                override fun createFromParcel(parcel: Parcel): LocalImageUploadPreview = with(parcel) {
                    // Fields are read in the same order they are written: id, filename, path.
                    LocalImageUploadPreview(
                        baseObjectId = readLong(),
                        filename = readString(),
                        path = readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<LocalImageUploadPreview>(size)
            }
    }
}
