/*
 * Parcels a category logo as its action, written with its class name, followed by the image
 * written inline.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Category logo of a logo slider section.
 */
data class CategoryLogo(
    override val action: Action,
    val image: UrlImage,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        image.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CategoryLogo> {
        /**
         * Reads the action first with this class's loader and asserts it non-null, then the image
         * through UrlImage's creator, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): CategoryLogo = CategoryLogo(
            parcel.readParcelable(CategoryLogo::class.java.classLoader)!!,
            UrlImage.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<CategoryLogo?> = arrayOfNulls(size)
    }
}
