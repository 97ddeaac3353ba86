/*
 * Wraps an image as the expanded part of a push notification; its parcel form is exactly the
 * UrlImage's own, with no presence flag, because the value is never null.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage

data class ExpandedImage(val value: UrlImage) : PushNotificationExpandedPart() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    value.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<ExpandedImage> {
    override fun createFromParcel(parcel: Parcel): ExpandedImage {
      return ExpandedImage(UrlImage.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<ExpandedImage?> {
      return arrayOfNulls(size)
    }
  }
}
