/*
 * Holds the delivery detail lines from the REST payload, maps them to the domain
 * BuyBoxDeliveryInfo, and makes them Parcelable as a presence flag, a count and then each entry.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import mapping.mapItems as ListMapper
import vallarel.sdk.domain.entities.sku.buybox.BuyBoxDeliveryInfo
import vallarel.sdk.domain.entities.sku.buybox.DetailBoxItem

@JsonObject
class RestBuyBoxDeliveryInfo(
    @JsonField(name = ["details"]) var details: List<RestTextWithLeadingIcon?>? = null
) : Parcelable {

    private fun toDetailBoxItem(icon: RestTextWithLeadingIcon?): DetailBoxItem? =
        icon?.toDetailBoxItem()

    /**
     * Returns null when details is null; toDetailBoxItem passes a null entry through as null.
     */
    fun toBuyBoxDeliveryInfo(): BuyBoxDeliveryInfo? =
        details?.ListMapper { toDetailBoxItem(it) }?.let { BuyBoxDeliveryInfo(it) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val items = details
        if (items == null) {
            dest.writeInt(0)
            // A null list writes only the flag 0, and the reader stops after reading that flag.
            return
        }
        dest.writeInt(1)
        dest.writeInt(items.size)
        for (item in items) {
            // Each entry, null included, goes through writeParcelable, which stores its class name
            // or a null marker for readParcelable.
            dest.writeParcelable(item, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RestBuyBoxDeliveryInfo> {
        override fun createFromParcel(parcel: Parcel): RestBuyBoxDeliveryInfo {
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<RestTextWithLeadingIcon?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable<RestTextWithLeadingIcon>(RestBuyBoxDeliveryInfo::class.java.classLoader))
                }
                list
            }
            return RestBuyBoxDeliveryInfo(items)
        }

        override fun newArray(size: Int): Array<RestBuyBoxDeliveryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
