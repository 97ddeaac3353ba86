/*
 * Holds a section of SofosPill items with an optional icon, a title and a layout, and parcels it
 * by hand. The item list is written as a count followed by each pill's fields, the icon goes
 * behind a presence flag, the title goes through writeParcelable, and the layout is stored by enum
 * name. The creator reads these in the same order and passes them by position, so the constructor
 * order and the parcel order must stay aligned.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.item.SofosPill
import app.home.sections.ContentSectionType
import app.ui.style.ContentSectionLayout

data class ContentSectionSofosPills(
    override val id: String,
    override val items: List<SofosPill>,
    val iconUrl: UrlImage?,
    override val title: ProgressiveText,
    val layout: ContentSectionLayout,
) : ContentSectionWithItems, ContentSectionWithTitle, ContentSectionSku {

    /**
     * Fixed for every instance. It reports this section's kind through ContentSectionSku.
     */
    override val skuSectionType: ContentSectionType
        get() = ContentSectionType.SOFOS_PILLS

    class ContentSectionSofosPillsCreator : Parcelable.Creator<ContentSectionSofosPills> {
        override fun createFromParcel(parcel: Parcel): ContentSectionSofosPills {
            // With two pills, the parcel holds 2 followed by both pills' fields, and List(2) calls
            // the pill CREATOR twice in sequence. An empty list writes 0 and reads back empty. The
            // !! on id and title throws if either was written as null.
            return ContentSectionSofosPills(
                parcel.readString()!!,
                List(parcel.readInt()) { SofosPill.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<ProgressiveText>(ContentSectionSofosPills::class.java.classLoader)!!,
                ContentSectionLayout.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ContentSectionSofosPills?>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        if (iconUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            iconUrl.writeToParcel(dest, flags)
        }
        dest.writeParcelable(title, flags)
        dest.writeString(layout.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionSofosPills> = ContentSectionSofosPillsCreator()
    }

    override fun toString() =
        "ContentSectionSofosPills(id=$id, items=$items, iconUrl=$iconUrl, title=$title, layout=$layout)"
}
