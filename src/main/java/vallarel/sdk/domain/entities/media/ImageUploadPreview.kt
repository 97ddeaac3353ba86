package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject

/**
 * A preview of an [ImageObject]
 *
 * @property baseObjectId The id of base object reference of the uploaded image
 * @property url An image url
 * @property destroy `true` if this [ImageObject] is marked for deletion
 * @property filename Filename of this image; used in conjunction with baseObjectId to identify the uploaded Image
 */
class ImageUploadPreview(
    override var baseObjectId: Long,
    val url: String,
    var destroy: Boolean = false,
    val filename: String
) : BaseObject {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeLong(baseObjectId)
        writeString(url)
        // Parcel has no boolean writer here, so destroy is stored as 1 or 0.
        writeInt(if (destroy) 1 else 0)
        writeString(filename)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadPreview> =
            object : Parcelable.Creator<ImageUploadPreview> {
                override fun createFromParcel(parcel: Parcel): ImageUploadPreview = with(parcel) {
                    // Reads must follow the write order exactly: id, url, destroy flag, filename.
                    ImageUploadPreview(
                        baseObjectId = readLong(),
                        url = readString()!!,
                        destroy = readInt() != 0,
                        filename = readString()!!
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ImageUploadPreview?>(size)
            }
    }
}
