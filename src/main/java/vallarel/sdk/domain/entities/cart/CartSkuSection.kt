/*
 * Describes a titled section of cart SKUs with optional campaign tracking and an optional badge,
 * and parcels it. The constructor refuses an empty SKU list. The parcel holds the title, the SKU
 * count, each SKU, the tracking, then a 0/1 flag and the badge, and the creator reads them back in
 * that order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.sku.Sku

class CartSkuSection internal constructor (
    val title: String,
    val skus: List<Sku>,
    val tracking: CampaignTracking?,
    val badge: ThemedBadge?
) : RootObject {

    init {
        // require throws IllegalArgumentException when skus is empty. This also fires when a
        // parcel with a count of 0 is read back, because createFromParcel builds through this
        // constructor.
        require(skus.isNotEmpty()) { "Empty sku list is not allowed" }
    }

    private class ParcelCreator: Parcelable.Creator<CartSkuSection> {
        override fun createFromParcel(parcel: Parcel): CartSkuSection = parcel.run {
            // The title is read through NonBlankString's creator, the counterpart of
            // NonBlankString.writeStringToParcel in writeToParcel.
            val title = NonBlankString.CREATOR.createFromParcel(parcel).value
            val count = readInt()
            val skus = ArrayList<Sku>(count)
            (0 until count).forEach {
                skus.add(Sku.CREATOR.createFromParcel(parcel))
            }
            val tracking = readParcelable<CampaignTracking>(CartSkuSection::class.java.classLoader)
            val badge = when(readInt()) {
                0 -> null
                else -> ThemedBadge.CREATOR.createFromParcel(parcel)
            }
            CartSkuSection(title, skus, tracking, badge)
        }

        override fun newArray(size: Int): Array<CartSkuSection?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartSkuSection> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(this.title, dest, flags)
        dest.writeInt(skus.size)
        skus.forEach { it.writeToParcel(dest, flags) }
        // writeParcelable records a null on its own, so tracking needs no presence flag, unlike
        // badge below. readParcelable needs the class loader to rebuild it.
        dest.writeParcelable(tracking, flags)
        when (badge) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                badge.writeToParcel(dest, flags)
            }
        }
    }
}
