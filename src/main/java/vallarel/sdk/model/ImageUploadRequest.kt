/*
 * Model for one image entry in an upload request, with a nullable id, filename and _destroy flag.
 * Its generated mapper handles the JSON form, and writeToParcel and CREATOR handle the Android
 * Parcel form. equals, hashCode and toString are all built from those three fields. In the Parcel
 * form, each nullable primitive is preceded by an int presence flag.
 */
package vallarel.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ImageUploadRequest : RootObject {

    @JsonField
    var id: Long? = null

    @JsonField
    var filename: String? = null

    /**
     * The JSON key keeps the leading underscore while the Kotlin name drops it.
     */
    @JsonField(name = ["_destroy"])
    var destroy: Boolean? = null

    /**
     * Every argument defaults to null, so callers can set any subset of the fields.
     */
    constructor(id: Long? = null,
                filename: String? = null,
                destroy: Boolean? = null) : super() {
        this.id = id
        this.filename = filename
        this.destroy = destroy
    }

    /**
     * The JSON mapper's parse calls this to get the empty instance it then fills.
     */
    constructor()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An `is` check, so an instance of a subclass with the same three values also compares
        // equal.
        if (other !is ImageUploadRequest) {
            return false
        }
        val otherRequest: ImageUploadRequest = other
        if (this.id != otherRequest.id) {
            return false
        }
        if (this.filename != otherRequest.filename) {
            return false
        }
        if (this.destroy != otherRequest.destroy) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination with 0 for nulls; for example, id=5 with filename and
        // destroy null gives 5, then 155, then 4805.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + (destroy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ImageUploadRequest(" +
            "id=$id, " +
            "filename=$filename, " +
            "destroy=$destroy)"

    /**
     * Writes, in order: an id flag (0 absent, 1 present) and the long, then the filename string,
     * then a destroy flag and the value as 1 or 0. For example, id=7, "a.jpg", false gives 1, 7L,
     * "a.jpg", 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        parcel.writeString(filename)
        if (destroy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (destroy!!) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUploadRequest> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<ImageUploadRequest> {
            // Named arguments are evaluated in the order written, so the reads follow
            // writeToParcel's layout exactly. A 0 flag skips reading the value.
            override fun createFromParcel(parcel: Parcel): ImageUploadRequest = ImageUploadRequest(
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    filename = parcel.readString(),
                    destroy = if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

            override fun newArray(size: Int): Array<ImageUploadRequest?> = arrayOfNulls(size)
        }
    }
}
