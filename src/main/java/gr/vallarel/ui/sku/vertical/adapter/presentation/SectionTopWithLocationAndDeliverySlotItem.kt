/*
 * Top section item with both a selected location and delivery slot info. writeToParcel puts the
 * location first and the slot second. createFromParcel must read them in that same order, since a
 * Parcel carries no field names. Either value reading back null throws, as both properties are
 * non-null.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotInfo

data class SectionTopWithLocationAndDeliverySlotItem(
    val selectedLocation: NonBlankString,
    val deliverySlotInfo: DeliverySlotInfo
) : SectionTopInfoItem() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(selectedLocation, flags)
        parcel.writeParcelable(deliverySlotInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionTopWithLocationAndDeliverySlotItem> {
        override fun createFromParcel(parcel: Parcel): SectionTopWithLocationAndDeliverySlotItem {
            return SectionTopWithLocationAndDeliverySlotItem(
                parcel.readParcelable<NonBlankString>(SectionTopWithLocationAndDeliverySlotItem::class.java.classLoader)!!,
                parcel.readParcelable<DeliverySlotInfo>(SectionTopWithLocationAndDeliverySlotItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SectionTopWithLocationAndDeliverySlotItem?> {
            return arrayOfNulls(size)
        }
    }
}
