package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * RouteKey that can be given to Router in order to navigate to Payment flow with [request].
 */
data class GoToPayment(val request: ApiDefinedRequest) : RouteKey() {
    /**
     * The request is the sole field and is written with no null marker.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            request.writeToParcel(dest, flags)
        }
    }

    class PaymentCreator : Parcelable.Creator<GoToPayment> {
        /**
         * Reading delegates entirely to ApiDefinedRequest.CREATOR, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = GoToPayment(
            request = ApiDefinedRequest.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToPayment>(size)
    }

    companion object {
        @JvmField
        val CREATOR = PaymentCreator()
    }
}
