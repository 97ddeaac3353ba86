package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.Side
import app.domain.util.SpacingSize

/**
 * Represents a checkbox component
 *
 * @property checked Default state of the checkbox.
 * @property enabled Is checkbox enabled.
 * @property text The text which appears next to the checkbox.
 * @property size Checkbox size.
 * @property placement Where to align the checkbox, start or end.
 * @property badgeText The text which appears as a badge next to the checkbox.
 */
data class Checkbox(
    val checked: Boolean = false,
    val enabled: Boolean = true,
    val text: ProgressiveText? = null,
    val size: SpacingSize = SpacingSize.DEFAULT,
    val placement: Side = Side.START,
    val badgeText: ProgressiveText? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Booleans go out as 1 or 0 and enums by name, so renaming a SpacingSize or Side constant
     * breaks reading of parcels written before the rename.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (checked) 1 else 0)
        writeInt(if (enabled) 1 else 0)
        writeParcelable(text, flags)
        writeString(size.name)
        writeString(placement.name)
        writeParcelable(badgeText, flags)
    }

    companion object CREATOR : Parcelable.Creator<Checkbox> {
        override fun createFromParcel(parcel: Parcel): Checkbox {
            return Checkbox(
                checked = parcel.readInt() != 0,
                enabled = parcel.readInt() != 0,
                text = parcel.readParcelable(Checkbox::class.java.classLoader),
                size = SpacingSize.valueOf(parcel.readString()!!),
                placement = Side.valueOf(parcel.readString()!!),
                badgeText = parcel.readParcelable(Checkbox::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Checkbox?> = arrayOfNulls(size)
    }
}
