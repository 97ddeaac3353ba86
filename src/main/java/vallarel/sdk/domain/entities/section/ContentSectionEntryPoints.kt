/*
 * Models a section of entry point items with an id and an optional title. Its section type is
 * fixed to ENTRY_POINTS. Equality and hashing use exactly the id, title and items. Parcelling
 * writes those three fields in that order, and CREATOR reads them back in the same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import app.home.sections.ContentSectionType

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.item.EntryPoint

class ContentSectionEntryPoints(
    override val id: String,
    override val title: ProgressiveText?,
    override val items: ContentSectionItems<EntryPoint>,
) : ContentSectionSku, ContentSectionWithTitle, ContentSectionWithMandatoryItems {
    /**
     * Set on every construction and never written to the parcel, so equals and hashCode ignore it.
     */
    override val skuSectionType: ContentSectionType = ContentSectionType.ENTRY_POINTS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so null or any other type returns false before the cast
        // below.
        if (javaClass != other?.javaClass) return false
        other as ContentSectionEntryPoints
        if (id != other.id) return false
        if (title != other.title) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, so equal instances get equal hash codes.
        return Objects.hash(id, title, items)
    }

    /**
     * createFromParcel depends on this write order of id, title, items; changing one side alone
     * misreads the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(items, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentSectionEntryPoints> {
        override fun createFromParcel(parcel: Parcel): ContentSectionEntryPoints {
            // Title may come back null, matching a null written by writeParcelable, while id and
            // items are asserted non-null and throw NullPointerException if absent.
            return ContentSectionEntryPoints(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionEntryPoints::class.java.classLoader),
                parcel.readParcelable(ContentSectionEntryPoints::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ContentSectionEntryPoints?> {
            return arrayOfNulls(size)
        }
    }

}
