/*
 * Holds one notification preference and round-trips it through a Parcel as four strings followed
 * by two booleans stored as ints, which the creator reads back in that same order. Its id is
 * derived from label, category and channel, and isPushChannel parses channel and compares the
 * result with the PUSH type.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class NotificationSetting(
    val label: String = "",
    val description: String = "",
    val category: String = "",
    val channel: String = "",
    var isSelected: Boolean = false,
    val isEditable: Boolean = true
) : BaseObject {

  /**
   * The three hash codes are summed as Int, so the sum can wrap before widening to Long;
   * description and both flags leave the id unchanged.
   */
  override val id: Long
    get() {
      return (label.hashCode() + category.hashCode() + channel.hashCode()).toLong()
    }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(label)
    writeString(description)
    writeString(category)
    writeString(channel)
    writeInt(if (isSelected) 1 else 0)
    writeInt(if (isEditable) 1 else 0)
  }

  val isPushChannel: Boolean
    get() = NotificationType.fromValue(channel) == NotificationType.PUSH

  companion object CREATOR : Parcelable.Creator<NotificationSetting> {
    override fun createFromParcel(parcel: Parcel): NotificationSetting {
      return NotificationSetting(
          label = parcel.readString()!!,
          description = parcel.readString()!!,
          category = parcel.readString()!!,
          channel = parcel.readString()!!,
          isSelected = parcel.readInt() != 0,
          isEditable = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<NotificationSetting?> = arrayOfNulls(size)
  }
}
