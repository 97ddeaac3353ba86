/*
 * Describes a radio button's checked and enabled flags, optional label and badge, spacing size and
 * side placement, and moves them through a Parcel. Booleans travel as ints and enums as their
 * names, so the read side must decode each field in the same order it was written.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import app.domain.util.Side
import app.domain.util.SpacingSize

/**
 * Defaults give an unchecked, enabled button with no text or badge, DEFAULT size, placed at START.
 */
class RadioButton(
    val isChecked: Boolean = false,
    val isEnabled: Boolean = true,
    val text: ProgressiveText? = null,
    val size: SpacingSize = SpacingSize.DEFAULT,
    val placement: Side = Side.START,
    val badgeText: ProgressiveText? = null
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // true writes 1 and false writes 0; the reader treats any non-zero int as true.
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeParcelable(text, flags)
        // Enum names rather than ordinals are stored, so reordering SpacingSize or Side is
        // harmless but renaming a constant breaks reading.
        dest.writeString(size.name)
        dest.writeString(placement.name)
        dest.writeParcelable(badgeText, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioButton) return false
        if (isChecked != other.isChecked) return false
        if (isEnabled != other.isEnabled) return false
        if (text != other.text) return false
        if (size != other.size) return false
        if (placement != other.placement) return false
        if (badgeText != other.badgeText) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isChecked.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + placement.hashCode()
        result = 31 * result + (badgeText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RadioButton(checked=$isChecked, enabled=$isEnabled, text=$text, size=$size, placement=$placement, " +
                "badgeText=$badgeText)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioButton> = object : Parcelable.Creator<RadioButton> {
            override fun newArray(size: Int): Array<RadioButton?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): RadioButton = RadioButton(
                isChecked = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                text = parcel.readParcelable<ProgressiveText>(RadioButton::class.java.classLoader),
                size = SpacingSize.valueOf(parcel.readString()!!),
                placement = Side.valueOf(parcel.readString()!!),
                badgeText = parcel.readParcelable<ProgressiveText>(RadioButton::class.java.classLoader),
            )
        }
    }
}
