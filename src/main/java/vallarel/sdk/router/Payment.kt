/*
 * A route key that carries a payment WebUrl, made Parcelable so an Android Parcel can hold it.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.WebUrl

data class Payment(val url: WebUrl) : RouteKey(), Parcelable {
    /**
     * Reads url through WebUrl.CREATOR because writeToParcel writes it inline, with no class
     * header.
     */
    private constructor(parcel: Parcel) : this(
        url = WebUrl.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        url.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel) = Payment(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Payment>(size)
    }
}
