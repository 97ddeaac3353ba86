/*
 * Notification setting row with name, description, channel, category, selected and enabled flags,
 * and an id. As a data class, its equality covers all seven fields, including the mutable id. It
 * is parcelled field by field and rebuilt by its creator.
 */
package gr.vallarel.ui.settings.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.user.NotificationType

data class SettingItem(
    val name: String,
    val description: String,
    val channel: String,
    val category: String,
    val selected: Boolean,
    val enabled: Boolean,
    override var baseObjectId: Long
) : NotificationSettingItem() {


    /**
     * True only when the channel string maps through NotificationType.fromValue to PUSH.
     */
    fun isPushChannel(): Boolean = NotificationType.fromValue(channel) == NotificationType.PUSH

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(channel)
        dest.writeString(category)
        // Both flags are written as 1 or 0 and read back as non-zero checks, in the same order.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeLong(baseObjectId)
    }

    class SettingItemCreator : Parcelable.Creator<SettingItem> {
        /**
         * The four strings are read in write order; a null in any of them makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = SettingItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<SettingItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingItem> = SettingItemCreator()
    }
}
