/*
 * Top section item holding only delivery slot info, packed into a Parcel as one Parcelable.
 * createFromParcel reads it back with this class's loader. It throws if the value comes back null,
 * since the property is non-null.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotInfo

data class SectionTopWithDeliverySlotItem(
    val deliverySlotInfo: DeliverySlotInfo
) : SectionTopInfoItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(deliverySlotInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionTopWithDeliverySlotItem> {
        override fun createFromParcel(parcel: Parcel): SectionTopWithDeliverySlotItem {
            return SectionTopWithDeliverySlotItem(
                parcel.readParcelable<DeliverySlotInfo>(SectionTopWithDeliverySlotItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SectionTopWithDeliverySlotItem?> {
            return arrayOfNulls(size)
        }
    }
}
