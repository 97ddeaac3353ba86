/*
 * Wraps a PickupOrder as a parcelable Command. Equality and the hash code look only at the order's
 * fromTime and toTime. Parcelling carries the whole order, written with writeParcelable and read
 * back with this class's loader.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.section.item.PickupOrder

class OpenLocker(val order: PickupOrder) : Command() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        // Two lockers whose orders share fromTime and toTime are equal even if every other order
        // field differs. hashCode hashes the same two values, so equal objects still get equal
        // hashes.
        val locker: OpenLocker = other as OpenLocker
        return order.fromTime == locker.order.fromTime &&
            order.toTime == locker.order.toTime
    }

    override fun hashCode(): Int = Objects.hash(order.fromTime, order.toTime)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(order, flags)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<OpenLocker> {

                override fun createFromParcel(parcel: Parcel): OpenLocker {
                    return OpenLocker(
                        parcel.readParcelable<PickupOrder>(OpenLocker::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<OpenLocker?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
