/*
 * Wraps a SuggestionBanner as a list item. Because it is a data class, its equals, hashCode and
 * toString all come from bannerItem. Parceling writes the banner as a nested Parcelable, and the
 * creator rebuilds the item from it.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.SuggestionBanner

data class SuggestionSizeBannerItem(
    val bannerItem: SuggestionBanner
) : SkuListItem(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.bannerItem, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestionSizeBannerItem> = SuggestionSizeBannerItemCreator()
    }

    class SuggestionSizeBannerItemCreator : Parcelable.Creator<SuggestionSizeBannerItem> {
        override fun createFromParcel(parcel: Parcel): SuggestionSizeBannerItem {
            // If the parcel yields a null banner, !! throws NullPointerException instead of
            // building an item.
            return SuggestionSizeBannerItem(
                parcel.readParcelable(SuggestionSizeBannerItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SuggestionSizeBannerItem>(size)
    }
}
