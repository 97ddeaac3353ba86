/*
 * Holds the color that an OrdersTab carries as its optional indication and parcels only the
 * color's own fields, with no class name or presence flag.
 */
package vallarel.sdk.domain.entities.order

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedHexColor

data class OrdersTabIndication(
    val color: ThemedHexColor
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        color.writeToParcel(dest, flags)
    }

    class OrdersTabIndicationCreator : Parcelable.Creator<OrdersTabIndication> {
        /**
         * Reading through ThemedHexColor.CREATOR matches the inline write, so a caller such as
         * OrdersTab must handle null itself.
         */
        override fun createFromParcel(source: Parcel) = OrdersTabIndication(
            color = ThemedHexColor.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<OrdersTabIndication?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrdersTabIndication> = OrdersTabIndicationCreator()
    }
}
