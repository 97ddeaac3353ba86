/*
 * Parcels a full width category card in the order action, subtitle, title, image. createFromParcel
 * reads the same order, so moving one write means moving its read too.
 */
package vallarel.sdk.domain.entities.category

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Full width category card; the subtitle is optional.
 */
data class CategoryFullCard(
    override val action: Action,
    val subtitle: String?,
    val title: String,
    val image: UrlImage,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeString(subtitle)
        dest.writeString(title)
        image.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CategoryFullCard> {
        /**
         * The action and title are asserted non-null with !!, the subtitle may come back null, and
         * UrlImage's creator rebuilds the image inline.
         */
        override fun createFromParcel(parcel: Parcel): CategoryFullCard = CategoryFullCard(
            parcel.readParcelable(CategoryFullCard::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readString()!!,
            UrlImage.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<CategoryFullCard?> = arrayOfNulls(size)
    }
}
