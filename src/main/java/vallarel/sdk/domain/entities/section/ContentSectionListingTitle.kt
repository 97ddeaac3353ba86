/*
 * Holds a section header made of a title and a list of header actions, and parcels it. The title
 * is required: it is written with writeParcelable, and the creator applies !!, so a null read
 * there throws. The actions follow as a count and then inline entries, and they are read back
 * through HeaderAction.CREATOR.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.listing.HeaderAction

data class ContentSectionListingTitle(
    override val id: String,
    override val title: ProgressiveText,
    val items: List<HeaderAction>
) : ContentSection, ContentSectionWithTitle {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionListingTitle> = TitleCreator()
    }

    class TitleCreator : Parcelable.Creator<ContentSectionListingTitle> {
        override fun createFromParcel(source: Parcel): ContentSectionListingTitle {
            return ContentSectionListingTitle(
                id = source.readString()!!,
                title = source.readParcelable(ContentSectionListingTitle::class.java.classLoader)!!,
                items = mutableListOf<HeaderAction>().apply {
                    repeat(source.readInt()) { add(HeaderAction.CREATOR.createFromParcel(source)) }
                }
            )
        }

        override fun newArray(size: Int): Array<ContentSectionListingTitle?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The title is written before the action count, unlike the sections where items come
        // first, so the reader in TitleCreator must keep the same order.
        dest.writeParcelable(title, flags)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }
}
