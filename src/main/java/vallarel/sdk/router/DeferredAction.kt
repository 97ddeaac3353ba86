/*
 * Wraps an ApiDefinedRequest as a RouteKey. It writes only the request's own parcel data and
 * rebuilds it through ApiDefinedRequest.CREATOR, so both sides depend on that layout.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * The data class derives equals and hashCode from request alone.
 */
data class DeferredAction(val request: ApiDefinedRequest) : RouteKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeferredAction> {
            override fun createFromParcel(parcel: Parcel): DeferredAction {
                return DeferredAction(
                    ApiDefinedRequest.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeferredAction>(size)
        }
    }
}
