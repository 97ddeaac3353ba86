package vallarel.sdk.domain.entities.product

import android.os.Parcel
import android.os.Parcelable
import app.pricing.AvailabilityState
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.assortment.AssortmentsGroup
import vallarel.sdk.domain.entities.cart.CartLineQuantity
import vallarel.sdk.domain.entities.sizes.SizeChart

/**
 * What the cart knows of one product: the quantity in the cart, the stock left and whether more
 * can be added. The size chart and assortments, when the product has them, make the add-to-cart
 * button ask for a size or the assortments first.
 */
data class ProductCartInfo(
    val quantity: CartLineQuantity,
    val stock: Int?,
    val availabilityState: AvailabilityState,
    val sizeChart: SizeChart? = null,
    val assortmentsGroup: AssortmentsGroup? = null,
) : RootObject {

    override fun describeContents(): Int = 0

    /** Written in the order createFromParcel reads; each nullable field after a 0/1 flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        quantity.writeToParcel(dest, flags)
        if (stock == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(stock)
        }
        dest.writeString(availabilityState.name)
        dest.writeParcelable(sizeChart, flags)
        dest.writeParcelable(assortmentsGroup, flags)
    }

    companion object CREATOR : Parcelable.Creator<ProductCartInfo> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): ProductCartInfo = ProductCartInfo(
            quantity = CartLineQuantity.CREATOR.createFromParcel(parcel),
            stock = if (parcel.readInt() == 0) null else parcel.readInt(),
            availabilityState = AvailabilityState.valueOf(parcel.readString()!!),
            sizeChart = parcel.readParcelable(SizeChart::class.java.classLoader),
            assortmentsGroup = parcel.readParcelable(AssortmentsGroup::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<ProductCartInfo?> = arrayOfNulls(size)
    }
}
