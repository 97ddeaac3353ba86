/*
 * Wraps an ApiDefinedRequest as a Command and parcels only that request, so its parcel layout is
 * exactly the request's own. createFromParcel therefore passes the whole parcel to
 * ApiDefinedRequest.CREATOR.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

/**
 * As a data class, two actions are equal when their requests are equal.
 */
data class AsyncAction(val request: ApiDefinedRequest) : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        request.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AsyncAction> {

            override fun createFromParcel(parcel: Parcel): AsyncAction {
                return AsyncAction(
                    ApiDefinedRequest.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AsyncAction>(size)
        }
    }
}
