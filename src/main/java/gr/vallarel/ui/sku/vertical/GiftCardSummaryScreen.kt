/*
 * Screen destination for a gift card summary, parcelled as the single nested summaryDetailedInfo
 * parcelable.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.SummaryDetailedInfo

public class GiftCardSummaryScreen(val summaryDetailedInfo: SummaryDetailedInfo) : SkuVerticalScreen() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<GiftCardSummaryScreen> = object : Parcelable.Creator<GiftCardSummaryScreen> {
            // Uses this class's class loader to locate the nested type; the non-null assertion
            // throws if the parcel held null, which writeToParcel never writes since the property
            // is non-null.
            override fun createFromParcel(source: Parcel):
                GiftCardSummaryScreen =
                GiftCardSummaryScreen(summaryDetailedInfo = source.readParcelable<SummaryDetailedInfo>(
                    GiftCardSummaryScreen::class.java.getClassLoader()
                )!!)

            override fun newArray(size: Int): Array<GiftCardSummaryScreen?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(summaryDetailedInfo, flags)
    }
}
