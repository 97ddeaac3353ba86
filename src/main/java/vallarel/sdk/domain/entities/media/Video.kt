/*
 * Describes a video media item and flattens it to and from an Android Parcel. writeToParcel emits
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * both must change together. Each nullable nested object is preceded by an int flag, 1 when
 * present and 0 when absent.
 */
package vallarel.sdk.domain.entities.media

import android.os.Parcel
import android.os.Parcelable


import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.Ratio
import vallarel.sdk.domain.entities.common.WebUrl

/**
 * Provides Media of type Video and its required data (video id & source)
 */
data class Video(
  val videoId: NonBlankString,
  val videoTitle: NonBlankString? = null,
  val videoThumbnailUrl: UrlImage? = null,
  val videoUrl: WebUrl? = null,
  val videoIsOutdated: Boolean = false,
  val videoSource: ActionEffect = ActionEffect.YOUTUBE,
  val videoRatio: Ratio? = null,
  val resourceId: String? = null
) : Media {

  override fun type(): MediaType = MediaType.VIDEO

  override fun describeContents(): Int = 0

  /**
   * For a Video with only an id, the stream is: the id payload, 0, 0, 0, then 0 for not outdated,
   * the source name such as YOUTUBE, 0, and finally a null string for resourceId.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    videoId.writeToParcel(dest, flags)
    videoTitle?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: run {
      dest.writeInt(0)
    }
    videoThumbnailUrl?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: run {
      dest.writeInt(0)
    }
    videoUrl?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: run {
      dest.writeInt(0)
    }
    dest.writeInt(if (videoIsOutdated) 1 else 0)
    // Stored by enum name, so renaming or removing an ActionEffect constant makes valueOf throw
    // when an older parcel is read.
    dest.writeString(videoSource.name)
    videoRatio?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: run {
      dest.writeInt(0)
    }
    // writeString accepts null and readString returns it, so resourceId needs no presence flag.
    dest.writeString(resourceId)
  }

  companion object CREATOR : Parcelable.Creator<Video> {
    override fun createFromParcel(parcel: Parcel): Video = Video(
      videoId = NonBlankString.CREATOR.createFromParcel(parcel),
      videoTitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
      videoThumbnailUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
      videoUrl = if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
      videoIsOutdated = parcel.readInt() != 0,
      videoSource = ActionEffect.valueOf(parcel.readString()!!),
      videoRatio = if (parcel.readInt() != 0) Ratio.CREATOR.createFromParcel(parcel) else null,
      resourceId = parcel.readString()
    )

    override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
  }
}
