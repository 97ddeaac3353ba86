/*
 * Holds an order's return eligibility state and its request count as a Parcelable data class, so
 * two instances with equal values compare equal. The state travels by name, followed by the count.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import order.returns.ReturnEligibilityState
import vallarel.sdk.data.rest.model.RootObject

data class OrderReturnRequest(
    private val state: ReturnEligibilityState,
    private val requestsCount: Int,
) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state.name)
        dest.writeInt(requestsCount)
    }

    companion object {
        @JvmStatic
        val notEligibleRequest = OrderReturnRequest(ReturnEligibilityState.NOT_ELIGIBLE, 0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderReturnRequest> {
            // valueOf throws IllegalArgumentException when the parcel holds a state name that
            // ReturnEligibilityState does not define.
            override fun createFromParcel(parcel: Parcel) =
                OrderReturnRequest(
                    ReturnEligibilityState.valueOf(parcel.readString()!!),
                    parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<OrderReturnRequest>(size)
        }
    }
}
