/*
 * Holds the id, filename and delete flag of an image in an upload request. It is converted to JSON
 * by its LoganSquare mapper and written to and read from a Parcel.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Model representing an image upload request.
 */
@JsonObject
data class ImageUploadRequest(
    @field:JsonField
    var id: Long? = null,
    @field:JsonField
    var filename: String? = null,
    @field:JsonField(name = ["_destroy"])
    var destroy: Boolean? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageUploadRequest> {
            // Order and null markers must match writeToParcel: a flag int then the long for id,
            // the filename, then a flag int then the boolean as an int.
            override fun createFromParcel(parcel: Parcel) = ImageUploadRequest(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )

            override fun newArray(size: Int): Array<ImageUploadRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: id 42, filename null and destroy true write 1, 42L, a null string, 1, 1. A null
        // id writes a single 0 in place of the flag and the long.
        if (id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(filename)
        if (destroy == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (destroy == true) 1 else 0)
        }
    }
}
