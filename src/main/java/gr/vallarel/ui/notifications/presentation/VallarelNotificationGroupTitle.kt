/*
 * Represents a group header in the notification list whose identity comes from its text. The id is
 * the text's hash widened to Long, and equals and hashCode both use that id, so two titles with
 * the same text are equal. Parcelling writes only the text, and CREATOR rebuilds the title from
 * it, which recomputes the id.
 */
package gr.vallarel.ui.notifications.presentation

import android.os.Parcel
import android.os.Parcelable

class VallarelNotificationGroupTitle(val value: String) : VallarelNotificationItem() {

    override val id: Long = value.hashCode().toLong()

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return when (other?.javaClass) {
            VallarelNotificationGroupTitle::class.java -> {
                other as VallarelNotificationGroupTitle
                id == other.id
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VallarelNotificationGroupTitle> {
            override fun createFromParcel(parcel: Parcel): VallarelNotificationGroupTitle {
                // writeToParcel always writes a non-null string, so the !! holds for parcels
                // written by this class.
                val title = parcel.readString()!!
                return VallarelNotificationGroupTitle(title)
            }

            override fun newArray(size: Int): Array<VallarelNotificationGroupTitle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
