/*
 * Ties a notification to an Action as a content section item, parceling the action first and the
 * notification second.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.notifications.VallarelNotification

class RecentUserNotification(
    override val action: Action,
    val notification: VallarelNotification
): ContentSectionItem {

  override fun describeContents(): Int = 0

  override fun writeToParcel(destination: Parcel, flags: Int) {
    destination.writeParcelable(action, flags)
    notification.writeToParcel(destination, flags)
  }

  companion object CREATOR : Parcelable.Creator<RecentUserNotification> {
    override fun createFromParcel(parcel: Parcel): RecentUserNotification {
      return RecentUserNotification(
          action = parcel.readParcelable<Action>(RecentUserNotification::class.java.classLoader)!!,
          notification = VallarelNotification.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<RecentUserNotification?> = arrayOfNulls(size)
  }
}
