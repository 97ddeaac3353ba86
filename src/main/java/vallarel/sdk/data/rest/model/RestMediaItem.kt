/*
 * Holds one media entry from JSON: a type tag with either an image source or a nested video
 * object. It turns the entry into a domain Media value and can also travel through an Android
 * Parcel. writeToParcel and RestMediaItemCreator must handle the three fields in the same order:
 * type, source, then the video.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestMediaItem(
    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["source"])
    var source: String? = null,

    @JsonField(name = ["youtube_video"])
    var youtubeVideo: RestYoutubeVideo? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the types "image" and "youtube_video" produce media, and any other or missing type
     * gives null. A video type with no nested object also gives null. The ratio reaches only the
     * image factory.
     */
    fun toMedia(ratio: Ratio?): Media? {
        return when (type) {
            "image" -> UrlImage.factory.create(source, ratio)
            "youtube_video" -> youtubeVideo?.asDomainObject()
            else -> null
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(source)
        dest.writeParcelable(youtubeVideo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestMediaItem> = RestMediaItemCreator()
    }

    class RestMediaItemCreator : Parcelable.Creator<RestMediaItem> {
        override fun createFromParcel(parcel: Parcel): RestMediaItem {
            return RestMediaItem(
                type = parcel.readString(),
                source = parcel.readString(),
                youtubeVideo = parcel.readParcelable(RestMediaItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RestMediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
