package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

/**
 * What the cart's shipping explanation sheet shows: the info header and the shipping details of
 * each package. Written to a parcel in declaration order.
 */
class ShippingExplanationSummary(
    val shippingExplanationInfo: ShippingExplanationInfo,
    val productsShippingDetails: List<ProductShippingDetails>
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        shippingExplanationInfo.writeToParcel(dest, flags)
        dest.writeTypedList(productsShippingDetails)
    }

    class ShippingExplanationSummaryCreator : Parcelable.Creator<ShippingExplanationSummary> {
        override fun createFromParcel(parcel: Parcel) = ShippingExplanationSummary(
            ShippingExplanationInfo.CREATOR.createFromParcel(parcel),
            parcel.createTypedArrayList(ProductShippingDetails.CREATOR).orEmpty()
        )

        override fun newArray(size: Int): Array<ShippingExplanationSummary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingExplanationSummary> = ShippingExplanationSummaryCreator()
    }
}
