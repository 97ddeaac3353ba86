/*
 * Extends the shared peripheral text (hint, label, placeholder, sub-label) with inclusive min and
 * max bounds, which a quantity counter uses to reject out-of-range values. Equality and hashing
 * add the two bounds to whatever the parent compares. The parcel format is the four strings
 * followed by min, then max, and CREATOR reads them back in that same order.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class QuantityCounterPeripheralContent(
    override val hint: String,
    override val label: String,
    override val placeholderInfo: String,
    override val subLabel: String,
    val min: Int,
    val max: Int
) : PeripheralContent(
    hint,
    label,
    placeholderInfo,
    subLabel
) {

    override fun equals(other: Any?): Boolean {
        // The parent's equality must hold first; only then are the bounds compared, so equal
        // bounds alone never make two contents equal.
        return if (super.equals(other) && other is QuantityCounterPeripheralContent) {
            min == other.min && max == other.max
        } else false
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), min, max)
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(hint)
        writeString(label)
        writeString(placeholderInfo)
        writeString(subLabel)
        writeInt(min)
        writeInt(max)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<QuantityCounterPeripheralContent> {
                override fun createFromParcel(parcel: Parcel) =
                    QuantityCounterPeripheralContent(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int) = arrayOfNulls<QuantityCounterPeripheralContent>(size)
            }
    }
}
