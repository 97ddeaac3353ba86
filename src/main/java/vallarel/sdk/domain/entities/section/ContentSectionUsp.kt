/*
 * Holds a USP section with items, an optional action and an optional image, and flattens it into a
 * Parcel that the nested creator reads back field by field. Both sides must keep the order id,
 * count, items, action, image marker and image.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.USPItem

/**
 * @property action the content section action
 */
public data class ContentSectionUsp(
    override val id: String,
    override val items: List<USPItem>,
    val action: Action?,
    val imageUrl: UrlImage?
) : ContentSectionWithItems {

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionUsp> = ContentSectionUspCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            // writeParcelable accepts a null action and records its concrete class, which
            // readParcelable resolves with this class's loader.
            writeParcelable(action, flags)
            imageUrl?.let {
                // A 1 or 0 marker tells the creator whether image data follows, and a null image
                // writes only the 0.
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class ContentSectionUspCreator : Parcelable.Creator<ContentSectionUsp> {
        override fun createFromParcel(parcel: Parcel): ContentSectionUsp =
            ContentSectionUsp(
                id = parcel.readString()!!,
                items = MutableList(parcel.readInt()) { USPItem.CREATOR.createFromParcel(parcel) },
                action = parcel.readParcelable(ContentSectionUsp::class.java.classLoader),
                imageUrl = when {
                    parcel.readInt() == 0 -> null
                    else -> UrlImage.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<ContentSectionUsp?> = arrayOfNulls(size)
    }
}
