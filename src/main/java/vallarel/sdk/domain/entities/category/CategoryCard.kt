/*
 * Parcels a category card in this order: the action, written with its class name through
 * writeParcelable, then the title, the image inline and the layout by enum name. createFromParcel
 * reads them back in the same order.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable
import app.ui.style.ContentSectionLayout
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Category card of a cards section; the layout picks the adapter (STACKED or INDIVIDUAL).
 */
data class CategoryCard(
    override val action: Action,
    val title: String,
    val image: UrlImage,
    val layout: ContentSectionLayout,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeString(title)
        image.writeToParcel(dest, flags)
        dest.writeString(layout.name)
    }

    companion object CREATOR : Parcelable.Creator<CategoryCard> {
        /**
         * The action is read with this class's loader and asserted non-null. The layout name goes
         * back through valueOf, so it must match a ContentSectionLayout constant.
         */
        override fun createFromParcel(parcel: Parcel): CategoryCard = CategoryCard(
            parcel.readParcelable(CategoryCard::class.java.classLoader)!!,
            parcel.readString()!!,
            UrlImage.CREATOR.createFromParcel(parcel),
            ContentSectionLayout.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<CategoryCard?> = arrayOfNulls(size)
    }
}
