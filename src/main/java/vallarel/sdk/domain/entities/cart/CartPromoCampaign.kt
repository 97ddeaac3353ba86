/*
 * Stores a promo campaign's name and discount amount as a RootObject and parcels them. The name is
 * written as a plain string and the Price through writeParcelable. Creator therefore reads the
 * string first, then the Price using this class's class loader.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.section.Price

class CartPromoCampaign(
    val campaignName: String,
    val discountAmount: Price
) : RootObject {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(campaignName)
        dest.writeParcelable(discountAmount, flags)
    }

    class Creator : Parcelable.Creator<CartPromoCampaign> {
        override fun createFromParcel(parcel: Parcel): CartPromoCampaign = with(parcel) {
            CartPromoCampaign(
                readString()!!,
                readParcelable<Price>(CartPromoCampaign::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CartPromoCampaign?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPromoCampaign> = Creator()
    }
}
