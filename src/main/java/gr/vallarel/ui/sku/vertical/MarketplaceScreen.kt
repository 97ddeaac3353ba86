/*
 * Marketplace screen destination for one product; productId is its only state and the only value
 * in its parcel form.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

public class MarketplaceScreen(val productId: Long) : SkuVerticalScreen() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<MarketplaceScreen> = object : Parcelable.Creator<MarketplaceScreen> {
            override fun createFromParcel(source: Parcel): MarketplaceScreen =
                MarketplaceScreen(source.readLong())

            override fun newArray(size: Int): Array<MarketplaceScreen?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    /**
     * Writes a single long, which CREATOR reads back with readLong from the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
    }
}
