/*
 * A titled, non-empty group of notifications keyed by a string id that can be written to a Parcel.
 * The layout is id, title, a count, then each notification's own layout in list order. The creator
 * reads it back and passes it through the same constructor checks.
 */
package vallarel.sdk.domain.entities.notifications

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class VallarelNotificationsGroup constructor(
    val id: String,
    val title: String,
    val notifications: List<VallarelNotification>,
) : RootObject {
    /**
     * These rules also apply to parcel reads, so a parcel whose stored count is 0 makes
     * createFromParcel throw.
     */
    init {
        if (id.isBlank()) {
            throw IllegalArgumentException("a group must have an id")
        }

        if (title.isBlank()) {
            throw IllegalArgumentException("a group must have a title")
        }

        if (notifications.isEmpty()) {
            throw IllegalArgumentException("a group must have at least one notification")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and hash use only id, so groups with the same id but different notifications
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is VallarelNotificationsGroup -> false
            else -> id == other.id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // The count goes before the entries so the reader knows how many to read. For example, 3
        // is followed by three notification layouts back to back.
        dest.writeInt(notifications.size)
        notifications.forEach { vallarelNotification ->
            vallarelNotification.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VallarelNotificationsGroup> =
            VallarelNotificationsGroupCreator()
    }

    class VallarelNotificationsGroupCreator : Parcelable.Creator<VallarelNotificationsGroup> {
        override fun createFromParcel(parcel: Parcel): VallarelNotificationsGroup {
            // id and title come first because they were written first.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            return VallarelNotificationsGroup(
                id,
                title,
                buildList {
                    val sizeOfList = parcel.readInt()
                    // Each iteration consumes exactly one notification layout, so a wrong count
                    // misaligns every later read.
                    repeat(times = sizeOfList) {
                        val notification = VallarelNotification.CREATOR.createFromParcel(parcel)
                        add(notification)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<VallarelNotificationsGroup?> {
            return arrayOfNulls(size)
        }
    }
}
