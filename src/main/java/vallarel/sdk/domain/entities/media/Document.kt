package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable

/**
 * A [Media] file containing documents
 * Only the url is supported
 *
 * @property url The document url
 */
class Document(private val url: String) : Media {

    override fun type() = MediaType.DOCUMENT
    override fun describeContents() = 0

    fun getUrl() = url
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(url)
    }

    companion object {

        /** The companion under the name some callers reach it by. */
        val factory: Companion
            get() = this

        /**
         * Returns null for a null, empty or whitespace-only url, so a Document never holds a blank
         * url.
         */
        fun create(url: String?) = url?.takeIf { it.isNotBlank() }?.let { Document(it) }

        @JvmField
        val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
            // Reads the single string written by writeToParcel; the field order must stay in step
            // with it.
            override fun createFromParcel(parcel: Parcel) = Document(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Document>(size)
        }
    }
}
