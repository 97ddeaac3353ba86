/*
 * Playback snapshot for one video row: its adapter index, media section, scroll and playback
 * states, and current second. YoutubeVideoStateCollector uses index to choose the row to notify
 * and sends the whole object as the payload. The fields are parceled in a fixed order and restored
 * in that same order.
 */
package gr.vallarel.ui.home.presentation

import android.os.Parcel
import android.os.Parcelable
import app.ui.item.PlaybackState
import app.ui.item.ScrollState
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.ContentSectionMedia

data class YoutubeVideoPayloadState(
    var index: Int = -1,
    val videoSection: ContentSectionMedia? = null,
    var scrollState: ScrollState = ScrollState.IDLE,
    var playState: PlaybackState = PlaybackState.PAUSED,
    var currentSecond: Float = 0f,
) : RootObject {

    /**
     * Reads must mirror writeToParcel's order: int, parcelable, two enum names, float. valueOf
     * throws if a stored name is not a constant of the enum.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(YoutubeVideoPayloadState::class.java.classLoader),
        ScrollState.valueOf(parcel.readString()!!),
        PlaybackState.valueOf(parcel.readString()!!),
        parcel.readFloat()
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeVideoPayloadState> = PayloadStateCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(index)
            writeParcelable(videoSection, flags)
            // Enums are stored by name rather than ordinal, so reordering constants leaves
            // restored values unchanged, but renaming a constant does not.
            writeString(scrollState.name)
            writeString(playState.name)
            writeFloat(currentSecond)
        }
    }

    override fun describeContents(): Int = 0

    class PayloadStateCreator : Parcelable.Creator<YoutubeVideoPayloadState> {

        override fun createFromParcel(parcel: Parcel) = YoutubeVideoPayloadState(parcel)

        override fun newArray(size: Int) = arrayOfNulls<YoutubeVideoPayloadState>(size)
    }
}
