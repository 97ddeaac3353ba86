/*
 * Header entry of the bought-together list: a SKU plus an optional progressive description, made
 * Parcelable by hand. writeToParcel writes the item and then the description, and the parcel
 * constructor, reached through HeaderItemCreator, reads them back in that same order.
 */
package gr.vallarel.ui.home.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

data class BoughtTogetherHeaderUiItem(
    override val item: ContentSectionItemSku,
    val description: ProgressiveText?,
) : BoughtTogetherUiItem() {

    /**
     * The item must be present: the !! throws if it was written as null, while the description may
     * come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ContentSectionItemSku>(BoughtTogetherHeaderUiItem::class.java.classLoader)!!,
        parcel.readParcelable(BoughtTogetherHeaderUiItem::class.java.classLoader),
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoughtTogetherHeaderUiItem> = HeaderItemCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(item, flags)
            writeParcelable(description, flags)
        }
    }

    override fun describeContents(): Int = 0

    class HeaderItemCreator : Parcelable.Creator<BoughtTogetherHeaderUiItem> {

        override fun createFromParcel(parcel: Parcel) = BoughtTogetherHeaderUiItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BoughtTogetherHeaderUiItem>(size)
    }
}
