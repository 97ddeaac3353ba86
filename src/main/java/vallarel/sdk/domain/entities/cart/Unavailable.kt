/*
 * Marks an item as unavailable with a reason text and a delivery schedule type, and parcels both
 * as strings, the type stored by its enum name. Equality, hashing and the text form all use
 * exactly these two fields.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import app.cart.checkout.DeliveryScheduleType

public class Unavailable(
    public val reason: String,
    private val type: DeliveryScheduleType = DeliveryScheduleType.DEFAULT,
) : Availability(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
        dest.writeString(type.name)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Unavailable) return false
        if (reason != other.reason) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Combines the two hashes with the multiplier 31, so objects that are equal by equals always
     * get equal hashes.
     */
    public override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Unavailable(reason=$reason, type=$type)"
    }


    public class UnavailableCreator: Parcelable.Creator<Unavailable> {
        override fun newArray(size: Int): Array<Unavailable?> = arrayOfNulls(size)
        /**
         * valueOf throws IllegalArgumentException if the parcelled name matches no
         * DeliveryScheduleType constant, and a null reason or type string fails at !!.
         */
        override fun createFromParcel(parcel: Parcel): Unavailable = Unavailable(
            reason = parcel.readString()!!,
            type = DeliveryScheduleType.valueOf(parcel.readString()!!)
        )
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Unavailable> = UnavailableCreator()
    }
}
