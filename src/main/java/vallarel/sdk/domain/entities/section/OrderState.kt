package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * Represents the current state of an order as a [RootObject].
 * @property name the name that corresponds to this order state
 * @property current this order state position in a sequence of states
 * @property total total order states in a sequence
 */
@ConsistentCopyVisibility
data class OrderState private constructor(val name: String, val current: Int, val total: Int) :
    RootObject {

    /**
     * These checks also run for parcel reads, so a corrupted parcel throws
     * IllegalArgumentException rather than producing an invalid state. The bounds are 0 <= current
     * <= total and total >= 1, so current == total is allowed (e.g. 3 of 3).
     */
    init {
        require(name.isNotBlank())
        require(current >= 0)
        require(total > 0)
        require(current <= total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderState> = object : Parcelable.Creator<OrderState> {
            // readString()!! throws if the name slot was written as null, although create() never
            // allows that.
            override fun createFromParcel(parcel: Parcel): OrderState {
                return OrderState(
                    name = parcel.readString()!!,
                    current = parcel.readInt(),
                    total = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OrderState?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Validates an [OrderState] creation arguments and creates an instance from them.
         * @param name the name that corresponds to this order state
         * @param current this order state position in a sequence of states
         * @param total total order states in a sequence
         * @return the [OrderState] instance or null if any of the assigned arguments wasn't valid.
         */
        fun create(
            name: String?,
            current: Int?,
            total: Int?,
        ): OrderState? {
            // This mirrors the init checks but returns null instead of throwing, e.g. (name
            // "Shipped", 2, 1) gives null because total is less than current.
            val nameV = name.takeIf { !it.isNullOrBlank() } ?: return null
            val currentV = current.takeIf { it != null && it >= 0 } ?: return null
            val totalV = total.takeIf { it != null && it > 0 && it >= currentV } ?: return null
            return OrderState(nameV, currentV, totalV)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(current)
        out.writeInt(total)
    }
}
