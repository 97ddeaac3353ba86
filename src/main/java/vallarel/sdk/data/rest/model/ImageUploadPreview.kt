/*
 * Carries an uploaded image's filename and URL from JSON and through a Parcel, and maps itself to
 * the domain ImageUploadPreview.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ImageUploadPreview(
    @field:JsonField
    var filename: String? = null,
    @field:JsonField
    var url: String? = null,
    val destroy: Boolean? = null
) : BaseObject() {

    /**
     * url must be non-null or the !! throws. A null destroy becomes false, and a null filename
     * becomes an empty string.
     */
    fun toEntity(): vallarel.sdk.domain.entities.media.ImageUploadPreview {
        return vallarel.sdk.domain.entities.media.ImageUploadPreview(
            objectId,
            url!!,
            destroy ?: false,
            filename.orEmpty()
        )
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ImageUploadPreview> {
                // Reads in the order writeToParcel writes: filename, url, then a presence int and,
                // only when that int is non-zero, the boolean as an int.
                override fun createFromParcel(parcel: Parcel): ImageUploadPreview {
                    return ImageUploadPreview(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<ImageUploadPreview?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filename)
        dest.writeString(url)
        // A nullable Boolean takes one or two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (destroy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (destroy == true) 1 else 0)
        }
    }
}
