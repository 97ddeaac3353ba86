/*
 * Groups a titled list of NotificationSetting entries and parcels them as id, title, subtitle, a
 * count and then each setting in turn. The creator reads the count first and decodes exactly that
 * many settings, so the count and the entries must stay adjacent and in this order.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class NotificationSettingCategory constructor (
    override var baseObjectId: Long = -1,
    val title: String = "",
    val subtitle: String = "",
    val notificationSettings: List<NotificationSetting>
) : BaseObject {

  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) {
    destination.apply {
      writeLong(baseObjectId)
      writeString(title)
      writeString(subtitle)
      // The size prefix tells createFromParcel how many settings to decode; an empty list writes
      // 0, and the read loop then runs zero times.
      writeInt(notificationSettings.size)
      notificationSettings.forEach {
        it.writeToParcel(this, flags)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<NotificationSettingCategory> {
    override fun createFromParcel(parcel: Parcel): NotificationSettingCategory {

      val baseObjectId = parcel.readLong()
      val title = parcel.readString()!!
      val subtitle = parcel.readString()!!
      val size = parcel.readInt()
      val notificationSettings: MutableList<NotificationSetting> = mutableListOf()

      for ( i in 0 until size ) {
        notificationSettings.add(NotificationSetting.CREATOR.createFromParcel(parcel))
      }

      return NotificationSettingCategory(
          baseObjectId = baseObjectId,
          title = title,
          subtitle = subtitle,
          notificationSettings = notificationSettings
      )
    }

    override fun newArray(size: Int): Array<NotificationSettingCategory?> = arrayOfNulls(size)
  }
}
