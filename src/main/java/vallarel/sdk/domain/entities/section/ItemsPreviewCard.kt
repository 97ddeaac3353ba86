/*
 * Moves an items preview card through a parcel field by field. writeToParcel and createFromParcel
 * must keep the same order (action, preview, title, subtitle), because the reader takes values by
 * position.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText

/**
 * Card of an items preview section: a preview of item images with a title and subtitle.
 */
data class ItemsPreviewCard(
    override val action: Action,
    val itemsPreview: ItemsPreview,
    val title: ProgressiveText,
    val subtitle: ProgressiveText,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        // The preview is written without a class name, so the reader calls ItemsPreview.CREATOR
        // directly instead of readParcelable.
        itemsPreview.writeToParcel(dest, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
    }

    companion object CREATOR : Parcelable.Creator<ItemsPreviewCard> {
        override fun createFromParcel(parcel: Parcel): ItemsPreviewCard = ItemsPreviewCard(
            parcel.readParcelable(ItemsPreviewCard::class.java.classLoader)!!,
            ItemsPreview.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(ItemsPreviewCard::class.java.classLoader)!!,
            parcel.readParcelable(ItemsPreviewCard::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<ItemsPreviewCard?> = arrayOfNulls(size)
    }
}
