/*
 * Parcels an orders tab's title, optional indication and URL in a fixed order: the title with its
 * class name, then a 0/1 flag with the indication inline, then the URL inline.
 */
package vallarel.sdk.domain.entities.order

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl

data class OrdersTab(
    val title: ProgressiveText,
    val indication: OrdersTabIndication?,
    val url: WebUrl
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        if (indication == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            indication.writeToParcel(dest, flags)
        }
        // The URL is written after the indication block, so reading it depends on the flag and any
        // indication having been consumed first.
        url.writeToParcel(dest, flags)
    }

    class OrdersTabCreator : Parcelable.Creator<OrdersTab> {
        /**
         * The title read uses !!, so a parcel holding a null title throws NullPointerException
         * here, and the reads follow the write order exactly.
         */
        override fun createFromParcel(source: Parcel) = OrdersTab(
            title = source.readParcelable(OrdersTab::class.java.classLoader)!!,
            indication = if (source.readInt() == 0) null else OrdersTabIndication.CREATOR.createFromParcel(source),
            url = WebUrl.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<OrdersTab?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrdersTab> = OrdersTabCreator()
    }
}
