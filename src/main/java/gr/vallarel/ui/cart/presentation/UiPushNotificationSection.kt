/*
 * Holds a single enabled flag for the push notification section and parcels it as one int.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable

data class UiPushNotificationSection(val enabled: Boolean) : UiOrderDetail {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as 1 or 0; the creator treats any nonzero value as true, so the flag survives a
        // round trip unchanged.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiPushNotificationSection> = UiPushNotificationSectionCreator()
    }

    class UiPushNotificationSectionCreator : Parcelable.Creator<UiPushNotificationSection> {
        override fun createFromParcel(parcel: Parcel): UiPushNotificationSection {
            val enabled = parcel.readInt() != 0
            return UiPushNotificationSection(enabled)
        }

        override fun newArray(size: Int): Array<UiPushNotificationSection?> = arrayOfNulls(size)
    }
}
