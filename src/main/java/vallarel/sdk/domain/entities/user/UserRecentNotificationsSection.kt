/*
 * Profile section listing recent notifications, tagged with RECENT_NOTIFICATIONS_PREVIEW through
 * the parent constructor. Only the items are parcelled, as a count followed by each
 * RecentUserNotification. The preview type is not written because the constructor supplies it
 * again whenever the creator rebuilds the section.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import app.profile.ProfilePreviewType

class UserRecentNotificationsSection(
    val items: List<RecentUserNotification>
) : UserAccountSection(ProfilePreviewType.RECENT_NOTIFICATIONS_PREVIEW) {

    init {
        // An empty list throws IllegalArgumentException, so a parcel whose count is 0 cannot be
        // read back into a section.
        require(items.isNotEmpty())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach { notificationPreview ->
            notificationPreview.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRecentNotificationsSection> = UserRecentNotificationsSectionCreator()
    }

    class UserRecentNotificationsSectionCreator : Parcelable.Creator<UserRecentNotificationsSection> {
        override fun createFromParcel(parcel: Parcel): UserRecentNotificationsSection {
            val count = parcel.readInt()
            val items = mutableListOf<RecentUserNotification>()
            // Reads exactly count entries so that whatever follows this section in the parcel
            // starts at the right position.
            for (i in 0 until count) {
                items.add(RecentUserNotification.CREATOR.createFromParcel(parcel))
            }
            return UserRecentNotificationsSection(items)
        }

        override fun newArray(size: Int): Array<UserRecentNotificationsSection?> {
            return arrayOfNulls(size)
        }
    }
}
