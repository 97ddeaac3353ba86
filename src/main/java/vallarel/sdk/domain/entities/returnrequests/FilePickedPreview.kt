/*
 * Represents a picked file's preview as an id and url pair, where id -1 marks a preview that has
 * no real id yet. The constructor is private, so callers go through createPending or createWithId.
 * CREATOR rebuilds instances from a parcel holding the id followed by the url.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.data.rest.model.BaseObject

class FilePickedPreview private constructor(
    private val fileId: Long,
    val url: String
) : BaseObject(fileId) {

    override val id: Long
        get() = fileId

    /**
     * True for a pending preview, whose id is -1.
     */
    val isPending
        get() = id == -1L

    /**
     * Both id and url must match, so a pending preview and one with a real id for the same url are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FilePickedPreview) {
            id == other.id && url == other.url
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(id, url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A pending preview keeps its -1 id across parceling, so isPending survives the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(fileId)
        out.writeString(url)
    }

    companion object {
        /**
         * Creates a pending `FilePickedPreview` with id -1 for the given url.
         */
        fun createPending(url: String) = FilePickedPreview(-1, url)

        /**
         * Creates a `FilePickedPreview` with the given file id and url.
         */
        fun createWithId(fileId: Long, url: String) = FilePickedPreview(fileId, url)

        @JvmField
        val CREATOR: Parcelable.Creator<FilePickedPreview> =
            object : Parcelable.Creator<FilePickedPreview> {
                override fun createFromParcel(parcel: Parcel): FilePickedPreview {
                    return FilePickedPreview(parcel.readLong(), parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<FilePickedPreview?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
