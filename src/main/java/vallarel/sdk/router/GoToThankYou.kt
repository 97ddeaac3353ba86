/*
 * Route key for an order's thank-you screen, identified only by its order code. Equality, hashing,
 * toString and parcelling all pass the code through NonBlankString helpers, so two keys match when
 * those helpers report their codes as equal.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

public class GoToThankYou(public val orderCode: String): RouteKey() {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToThankYou) return false

        if (!NonBlankString.valuesEqual(orderCode, other.orderCode)) return false

        return true
    }

    /**
     * Hashes only the order code, which is the single field that equals compares.
     */
    override fun hashCode(): Int {
        return NonBlankString.hashCodeOf(orderCode)
    }

    override fun toString(): String {
        return "GoToThankYou(orderCode=${NonBlankString.toStringOf(orderCode)})"
    }

    /**
     * Writes only the order code, and createFromParcel rebuilds the key from that one value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(orderCode, dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<GoToThankYou> {
        override fun createFromParcel(parcel: Parcel) = GoToThankYou(
            orderCode = NonBlankString.CREATOR.createFromParcel(parcel).value
        )

        override fun newArray(size: Int): Array<GoToThankYou?> {
            return arrayOfNulls(size)
        }
    }
}
