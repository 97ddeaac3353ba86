package vallarel.sdk.domain.entities.sku.description

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import vallarel.sdk.domain.entities.BaseObject

/**
 * A data class holding all properties for a component of a rich description.
 *
 * @property baseObjectId       Internal id to identify this component of the rich description
 * @property title              The short version of a title here
 * @property subtitle           Just a little more wording under the title here
 * @property body               The complete textual representation
 * @property media              Optional media of this component: an image, a video or both.
 */
data class SkuComponent(
    override var baseObjectId: Long = Companion.NON_EXISTING_ID,
    val title: String = "",
    val subtitle: String = "",
    val body: String = "",
    val media: SkuComponentMedia? = null
) : BaseObject {

    /** The component shows an image (the media delegate draws it). */
    fun isImageComponent(): Boolean = media?.image != null

    /** The component shows a video's thumbnail (an image, where it has one, comes first). */
    fun isVideoComponent(): Boolean = media?.video != null

    companion object {
        @Suppress("MemberVisibilityCanBePrivate", "unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SkuComponent> = object : Parcelable.Creator<SkuComponent> {
            // Field order is id, title, subtitle, body, media flag, then media; it must match
            // writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel) =
                SkuComponent(
                    baseObjectId = parcel.readLong(),
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    body = parcel.readString()!!,
                    media = if (parcel.readInt() == 0) null else SkuComponentMedia.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int) = arrayOfNulls<SkuComponent>(size)
        }

        /**
         * Marks a component that carries no id of its own; the default constructor uses it.
         */
        private const val NON_EXISTING_ID = -1L
    }

    init {
        // Empty strings are the defaults, so a component built with only defaults throws here;
        // whitespace-only text still passes since only emptiness is checked.
        require(title.isNotEmpty() || subtitle.isNotEmpty() || body.isNotEmpty() || media != null) {
            "A SkuComponent is required to at least have a title or a subtitle or a body or some media"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(body)
        // Flag 0 means no media; flag 1 is followed by the media's own parcel data.
        if (media == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        media.writeToParcel(dest, flags)
    }

}
