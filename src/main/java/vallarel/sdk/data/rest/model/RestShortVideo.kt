/*
 * Holds a short video's uid as read from JSON and turns it into a domain ShortVideoId. Parcelling
 * writes a single marker int and the creator returns a fresh instance, so a parcelled copy has
 * videoUid null and getShortVideoId returns null for it.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.domain.util.isNonBlank
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.ShortVideoId

@JsonObject
class RestShortVideo : BaseObject() {
    @JsonField(name = ["video_uid"])
    var videoUid: String? = null

    // Only a marker value is parcelled; the video uid is not kept.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Returns null when videoUid is null or fails isNonBlank. Otherwise it pairs objectId with the
     * uid wrapped in NonBlankString; for example, a uid of "   " gives null.
     */
    fun getShortVideoId(): ShortVideoId? {
        return videoUid
            ?.takeIf { it.isNonBlank() }
            ?.let { ShortVideoId(objectId, NonBlankString(it)) }
    }

    class ShortVideoCreator : Parcelable.Creator<RestShortVideo> {
        override fun createFromParcel(parcel: Parcel): RestShortVideo {
            // The marker written by writeToParcel must be read so the parcel's position lines up
            // for whatever data follows it.
            parcel.readInt()
            return RestShortVideo()
        }

        override fun newArray(size: Int): Array<RestShortVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestShortVideo> = ShortVideoCreator()
    }
}
