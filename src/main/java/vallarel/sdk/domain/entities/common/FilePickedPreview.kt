/*
 * Holds a non-blank URL string for a picked file and parcels it as a single string.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

public class FilePickedPreview private constructor(
    public val url: String
) : RootObject {
    public companion object {
        /**
         * With the constructor private, this and CREATOR are the only ways to build one; null,
         * empty or whitespace-only input returns null.
         */
        public fun createIfValid(url: String?): FilePickedPreview? = when {
            url.isNullOrBlank() -> null
            else -> FilePickedPreview(url)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<FilePickedPreview> = object : Parcelable.Creator<FilePickedPreview> {
            // Skips the blank check, and the !! throws if the parcel holds a null string.
            override fun createFromParcel(parcel: Parcel): FilePickedPreview = FilePickedPreview(parcel.readString()!!)
            override fun newArray(size: Int): Array<FilePickedPreview?> = arrayOfNulls(size)
        }
    }

    /**
     * Equality rests on url alone, matching Objects.hash(url) below.
     */
    override fun equals(other: Any?): Boolean =
        (other as? FilePickedPreview)?.let { url == it.url } ?: false

    override fun hashCode(): Int = Objects.hash(url)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }
}
