package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.Ratio

/**
 * A [Media] image
 * Only the url is supported
 *
 * @property url An image url
 * @property ratio Image aspect ratio
 */
class UrlImage(val url: String, val ratio: Ratio? = null) : Media {

    init {
        // Only an empty url is rejected, so whitespace is allowed here; create() is stricter and
        // also refuses blank urls.
        require(url.isNotEmpty()) {
            "url cannot be empty"
        }
    }

    override fun type() = MediaType.IMAGE
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(url)
        if (ratio == null) {
            writeInt(0)
        } else {
            // A 1 flag precedes the ratio so a null ratio can be told apart when reading.
            writeInt(1).also { ratio.writeToParcel(dest, flags) }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode use only url, so two images with different ratios compare equal.
        if (other !is UrlImage) return false
        if (this === other) return true
        return url == other.url
    }

    override fun hashCode(): Int = url.hashCode()

    companion object {

        /** The companion under the name some callers reach it by. */
        val factory: Companion
            get() = this

        // Gives null for a null or blank url instead of throwing from init.
        fun create(url: String?, ratio: Ratio? = null) = url?.takeIf { it.isNotBlank() }?.let { UrlImage(it, ratio) }

        /** [create] under the names the mappers call it by. */
        fun fromUrl(url: String?): UrlImage? = create(url)

        fun fromUrlWithRatio(url: String?, ratio: Ratio?): UrlImage? = create(url, ratio)

        @JvmField
        val CREATOR: Parcelable.Creator<UrlImage> = object : Parcelable.Creator<UrlImage> {
            override fun createFromParcel(parcel: Parcel): UrlImage = with(parcel) {
                UrlImage(
                    url = readString()!!,
                    ratio = when (readInt()) {
                        // 0 means no ratio was written; any other value means a Ratio follows.
                        0 -> null
                        else -> Ratio.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<UrlImage>(size)
        }
    }
}
