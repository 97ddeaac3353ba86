/*
 * Carries a product id, a shop name and optional shop info details, and writes them to a Parcel in
 * a fixed order that CREATOR reads back.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.shop.InfoDetails

class Footer(
    private val productId: Long,
    private val shopName: String,
    private val infoDetails: InfoDetails?
) : RootObject, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Footer> {
            override fun createFromParcel(parcel: Parcel): Footer {
                // The read order must match writeToParcel: a long, then a string, then a
                // parcelable. infoDetails may come back null, but a null shopName throws at !!.
                return Footer(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readParcelable(Footer::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Footer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeString(shopName)
        // writeParcelable accepts null, so a missing infoDetails round-trips as null.
        dest.writeParcelable(infoDetails, flags)
    }

    override fun describeContents() = 0
}
