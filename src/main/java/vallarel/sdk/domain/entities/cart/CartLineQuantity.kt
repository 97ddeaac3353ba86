/*
 * Describes the quantity chosen for a cart line, with its upper bound and an optional display
 * label. It passes them through a Parcel as current, then maximum, then a 1/0 presence int
 * followed by the label. When no label is stored, getLabel derives one from current. Equality and
 * hashing compare the stored fields, not the derived label.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Defines quantity info for [CartLineItem].
 * Specifies the selected [current], [maximum] quantity allowed,
 * the [label] indicating the quantity for display [label], if it equals with [current]
 * then it can be set to null and will be set by the value of [current].
 */
data class CartLineQuantity internal constructor(
    val current: Int,
    val maximum: Int,
    private val label: NonBlankString? = null,
) : RootObject {

    /**
     * True when current has met or exceeded maximum; current 3 with maximum 3 gives true, while 2
     * with 5 gives false.
     */
    val isMaximumReached: Boolean
        get() = current >= maximum

    /**
     * Without a stored label, current 2 produces the label "2"; the !! relies on the decimal form
     * of an Int never being blank.
     */
    fun getLabel(): NonBlankString = label ?: current.toString().orNullIfBlank()!!

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(current)
            writeInt(maximum)
            label?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: run { writeInt(0) }
        }
    }

    /**
     * Compares the stored label, so current 3 with label null and current 3 with label "3" are
     * unequal, even though getLabel returns the same text for both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartLineQuantity) return false

        if (current != other.current) return false
        if (maximum != other.maximum) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + maximum.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<CartLineQuantity> {
        override fun createFromParcel(source: Parcel): CartLineQuantity {
            source.run {
                val current = readInt()
                val maximum = readInt()
                val label = if (readInt() == 0) null else {
                    NonBlankString.CREATOR.createFromParcel(this)
                }

                return CartLineQuantity(
                    current = current,
                    maximum = maximum,
                    label = label,
                )
            }
        }

        override fun newArray(size: Int): Array<CartLineQuantity?> {
            return arrayOfNulls(size)
        }
    }
}
