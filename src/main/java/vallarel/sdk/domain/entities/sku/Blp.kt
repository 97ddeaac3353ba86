/*
 * Holds a sku's best local price and flattens it into a Parcel. The two statuses go inline through
 * their own parcel code, then loyalty points, final price and deals go as Parcelables, which carry
 * their class and may be null. CREATOR reads them back in that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.section.Price

/**
 * The best local price of a sku: its shipping and payment costs, loyalty points, final price and
 * deals.
 */
data class Blp(
    val shipping: BlpStatus,
    val paymentMethod: BlpStatus,
    val loyaltyPoints: ThemedBadge? = null,
    val finalPrice: Price,
    val dealsSection: DealsSection? = null
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        shipping.writeToParcel(dest, flags)
        paymentMethod.writeToParcel(dest, flags)
        dest.writeParcelable(loyaltyPoints, flags)
        // Written with writeParcelable like the optional fields around it, but the reader asserts
        // that it is present.
        dest.writeParcelable(finalPrice, flags)
        dest.writeParcelable(dealsSection, flags)
    }

    /**
     * empty() builds a placeholder with both statuses EMPTY, no badge or deals, and
     * Price.createPrice(0.00), whose nullable result it asserts non-null.
     */
    companion object {

        /** No shipping or payment cost and a final price of zero. */
        fun empty() = Blp(BlpStatus.EMPTY, BlpStatus.EMPTY, null, Price.createPrice(0.00)!!, null)

        @JvmField
        val CREATOR: Parcelable.Creator<Blp> = object : Parcelable.Creator<Blp> {
            override fun createFromParcel(parcel: Parcel): Blp = Blp(
                BlpStatus.CREATOR.createFromParcel(parcel),
                BlpStatus.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(Blp::class.java.classLoader),
                parcel.readParcelable<Price>(Blp::class.java.classLoader)!!,
                parcel.readParcelable(Blp::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Blp?> = arrayOfNulls(size)
        }
    }
}
