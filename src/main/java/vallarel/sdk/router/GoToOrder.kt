package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import navigation.Identifiable

/** [RouteKey] used to navigate to the order screen. */
class GoToOrder(private val orderId: Long) : RouteKey(),
    Identifiable {

    override val id get() = orderId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two keys are equal only when both are GoToOrder with the same order id, so separate
        // instances for one order compare equal.
        if (other !is GoToOrder || other.id != id) return false
        return true
    }

    /**
     * Hashes the same id that equals compares, so equal keys always share a hash code.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun describeContents() = 0
    /**
     * Writes the id alone as a long; createFromParcel must read it back with readLong in the same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where the Android Parcelable mechanism looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoToOrder> = GoToOrderCreator()
    }

    /**
     * [Parcelable.Creator] for [GoToOrder] class objects.
     *
     */
    private class GoToOrderCreator : Parcelable.Creator<GoToOrder> {
        /**
         * Factory method used to instantiate new [GoToOrder] classes from a read [Parcel].
         *
         * @param `in` the read [Parcel]
         * @return a [GoToOrder] object instance
         */
        override fun createFromParcel(`in`: Parcel) = GoToOrder(`in`.readLong())

        /**
         * Factory method for creating an array of the specific [GoToOrder] objects.
         *
         * @param size the size of the array
         * @return an array of [GoToOrder] filled with nulls
         */
        override fun newArray(size: Int): Array<GoToOrder?> = arrayOfNulls(size)
    }
}
