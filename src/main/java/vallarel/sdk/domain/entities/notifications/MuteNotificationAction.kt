/*
 * Holds a title, description, optional themed image, two action texts and a notification id, and
 * parcels them field by field. createFromParcel must read in the same order that writeToParcel
 * writes. The text fields are NonBlankString values, so each delegates to that type's own parcel
 * format.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class MuteNotificationAction(
  val title: NonBlankString,
  val description: NonBlankString,
  val image: ThemedUrlImage?,
  val primaryAction: NonBlankString,
  val secondaryAction: NonBlankString,
  val notificationId: Long
):RootObject{

  /**
   * Returns 0 because no file descriptors or other special objects are written.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    title.writeToParcel(dest, flags)
    description.writeToParcel(dest, flags)
    // The image is nullable, so a 0 or 1 flag precedes it; the reader checks that flag before
    // calling ThemedUrlImage.CREATOR.
    if (image == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      image.writeToParcel(dest, flags)
    }
    primaryAction.writeToParcel(dest, flags)
    secondaryAction.writeToParcel(dest, flags)
    // notificationId is written last as a raw long. createFromParcel reads it back without any
    // check.
    dest.writeLong(notificationId)
  }

  companion object CREATOR : Parcelable.Creator<MuteNotificationAction> {
    override fun createFromParcel(parcel: Parcel): MuteNotificationAction {
      return MuteNotificationAction(
        title = NonBlankString.CREATOR.createFromParcel(parcel),
        description = NonBlankString.CREATOR.createFromParcel(parcel),
        image = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
        primaryAction = NonBlankString.CREATOR.createFromParcel(parcel),
        secondaryAction = NonBlankString.CREATOR.createFromParcel(parcel),
        notificationId = parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<MuteNotificationAction?> {
      return arrayOfNulls(size)
    }
  }
}
