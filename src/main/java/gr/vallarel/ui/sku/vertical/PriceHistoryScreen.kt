/*
 * Price history screen destination as a stateless singleton; its parcel holds one placeholder int,
 * and unparcelling returns the same instance.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

public object PriceHistoryScreen : SkuVerticalScreen() {
    public const val STABLE: Int = 8

    @JvmField
    public val CREATOR: Parcelable.Creator<PriceHistoryScreen> = object : Parcelable.Creator<PriceHistoryScreen> {
        override fun createFromParcel(source: Parcel): PriceHistoryScreen {
            // Reads past the placeholder so the parcel cursor matches what was written.
            source.readInt()
            return PriceHistoryScreen
        }

        override fun newArray(size: Int): Array<PriceHistoryScreen?> = arrayOfNulls(size)
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
