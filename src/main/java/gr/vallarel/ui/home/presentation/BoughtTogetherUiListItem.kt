/*
 * List entry of the bought-together model that wraps a single SKU. It is parceled as just that SKU
 * and rebuilt by ListItemCreator through the parcel constructor.
 */
package gr.vallarel.ui.home.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

data class BoughtTogetherUiListItem(
    override val item: ContentSectionItemSku,
) : BoughtTogetherUiItem() {

    /**
     * The !! throws if the parcel held a null SKU, which keeps item non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ContentSectionItemSku>(BoughtTogetherUiListItem::class.java.classLoader)!!
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoughtTogetherUiListItem> = ListItemCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(item, flags)
    }

    override fun describeContents(): Int = 0

    class ListItemCreator : Parcelable.Creator<BoughtTogetherUiListItem> {

        override fun createFromParcel(parcel: Parcel) = BoughtTogetherUiListItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BoughtTogetherUiListItem>(size)
    }
}
