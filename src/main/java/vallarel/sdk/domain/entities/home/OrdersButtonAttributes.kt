/*
 * Bundles the orders button image, background color, order state and drawer, and parcels them in a
 * fixed order that CREATOR reads back in the same sequence.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Attributes that are used within the orders button
 */
data class OrdersButtonAttributes(
    val urlImage: ThemedUrlImage,
    val bgColor: ThemedHexColor,
    val orderState: OrderState,
    val ordersDrawer: OrdersDrawer
) : HeaderButtonAttributes(urlImage) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrdersButtonAttributes> {
            override fun createFromParcel(source: Parcel) =
                OrdersButtonAttributes(
                    ThemedUrlImage.CREATOR.createFromParcel(source),
                    ThemedHexColor.CREATOR.createFromParcel(source),
                    source.readParcelable<OrderState>(OrdersButtonAttributes::class.java.classLoader)!!,
                    OrdersDrawer.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int) = arrayOfNulls<OrdersButtonAttributes>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        urlImage.writeToParcel(parcel, flags)
        bgColor.writeToParcel(parcel, flags)
        parcel.writeParcelable(orderState, flags)
        ordersDrawer.writeToParcel(parcel, flags)
    }
}
