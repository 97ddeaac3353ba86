/*
 * Wraps one VallarelNotification as a list row whose identity is the notification's id. equals and
 * hashCode compare only that id, so two rows for the same notification are equal even when other
 * fields differ. Parcelling writes the nested notification, and CREATOR reads it back to rebuild
 * the row.
 */
package gr.vallarel.ui.notifications.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.notifications.VallarelNotification

class VallarelNotificationRenderItem(val notification: VallarelNotification) :
    VallarelNotificationItem() {

    override val id: Long = notification.id

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The exact class must match, so a group title that happens to share this id is never
        // equal to this row.
        return when (other?.javaClass) {
            VallarelNotificationRenderItem::class.java -> {
                other as VallarelNotificationRenderItem
                id == other.id
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return notification.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(notification, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VallarelNotificationRenderItem> = object : Parcelable.Creator<VallarelNotificationRenderItem> {
            override fun createFromParcel(parcel: Parcel): VallarelNotificationRenderItem {
                // The class loader of this class is passed so the nested VallarelNotification can
                // be found when unparcelling outside the app's default loader.
                val notification = parcel.readParcelable<VallarelNotification>(
                    VallarelNotificationRenderItem::class.java.classLoader
                )
                // The !! throws if this slot held null; writeToParcel writes the non-null
                // notification, so parcels written here read back non-null.
                return VallarelNotificationRenderItem(notification!!)
            }

            override fun newArray(size: Int): Array<VallarelNotificationRenderItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
