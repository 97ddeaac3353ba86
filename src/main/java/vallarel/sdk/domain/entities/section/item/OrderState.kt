/*
 * Models progress through an order as a non-blank description plus completed and total step
 * counts. Completed must lie between 0 and total, and total must be at least 1. create applies
 * these checks to raw nullable input and returns null on failure. The init block enforces them on
 * every construction, including reads from a Parcel.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

public class OrderState private constructor(
    public val description: String,
    public val completedSteps: Int,
    public val totalSteps: Int,
) : RootObject {
    init {
        require(description.isNotBlank())
        require(completedSteps >= 0)
        require(totalSteps > 0)
        require(completedSteps <= totalSteps)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderState) return false
        if (description != other.description) return false
        if (completedSteps != other.completedSteps) return false
        if (totalSteps != other.totalSteps) return false
        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + completedSteps
        result = 31 * result + totalSteps
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(description)
        dest.writeInt(completedSteps)
        dest.writeInt(totalSteps)
    }

    public companion object CREATOR : Parcelable.Creator<OrderState> {
        public fun create(
            description: String?,
            completedSteps: Int?,
            totalSteps: Int?,
        ): OrderState? {
            // Runs the same checks as init but returns null instead of throwing. For example, 3 of
            // 5 gives an object, while 6 of 5, a total of 0 or a null count gives null.
            if (description.isNullOrBlank()) return null
            if (completedSteps == null || completedSteps < 0) return null
            if (totalSteps == null || totalSteps <= 0 || totalSteps < completedSteps) return null
            return OrderState(description, completedSteps, totalSteps)
        }

        /**
         * A parcel with a null description fails at the !! assertion. Out-of-range numbers throw
         * IllegalArgumentException from init rather than producing an invalid state.
         */
        override fun createFromParcel(parcel: Parcel): OrderState =
            OrderState(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )

        override fun newArray(size: Int): Array<OrderState?> = arrayOfNulls(size)
    }
}
