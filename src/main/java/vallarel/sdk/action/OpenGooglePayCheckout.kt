/*
 * Pairs a non-blank payload with the ApiDefinedRequest that is still pending, as a parcelable
 * Command. As a data class, its equality and hash cover both values. The internal constructor
 * limits creation to this module, except when CREATOR rebuilds an instance from a parcel.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

data class OpenGooglePayCheckout internal constructor(
    val payload: NonBlankString,
    val pendingRequest: ApiDefinedRequest
) : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The payload goes first and the request second, and createFromParcel reads them in this
        // same order.
        payload.writeToParcel(parcel, flags)
        pendingRequest.writeToParcel(parcel, flags)
    }
companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<OpenGooglePayCheckout> {
        override fun createFromParcel(parcel: Parcel): OpenGooglePayCheckout =
            OpenGooglePayCheckout(
                NonBlankString.CREATOR.createFromParcel(parcel),
                ApiDefinedRequest.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<OpenGooglePayCheckout?> = arrayOfNulls(size)
    }
}
}
