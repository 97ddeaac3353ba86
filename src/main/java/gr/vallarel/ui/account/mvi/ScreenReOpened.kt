/*
 * A single-instance user-account action for the screen being shown again, stored in a Parcel as
 * one int and read back as this same object.
 */
package gr.vallarel.ui.account.mvi

import android.os.Parcel
import android.os.Parcelable

object ScreenReOpened : UserAccountAction, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This writes an int with no content, which createFromParcel reads and discards so that
        // any fields after it stay in step.
        dest.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenReOpened) return false
        return true
    }

    override fun hashCode(): Int {
        return 1051443782
    }

    override fun toString(): String {
        return "ScreenReOpened"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ScreenReOpened> = ScreenReOpenedCreator()

    class ScreenReOpenedCreator : Parcelable.Creator<ScreenReOpened> {
        override fun createFromParcel(parcel: Parcel): ScreenReOpened {
            // Consume the marker written by writeToParcel
            parcel.readInt()
            // No new instance is created, so the === check in equals holds for restored values.
            return ScreenReOpened
        }

        override fun newArray(size: Int): Array<ScreenReOpened?> = arrayOfNulls(size)
    }
}
