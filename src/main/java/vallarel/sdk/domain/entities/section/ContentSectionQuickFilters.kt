/*
 * Represents a row of quick filters that can stick on screen and belong to a group, with an
 * optional themed button. Its private type is exposed as stickyConfig and parceled by enum name.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import sticky.StickyType as FilterGroup2
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.section.item.QuickFilter

data class ContentSectionQuickFilters(
    override val id: String,
    override val items: List<QuickFilter>,
    private val type: FilterGroup2,
    override val groupId: String?,
    val button: ThemedButton?
) : ContentSectionWithItems,
    ContentSectionSticky, ContentSectionInGroup {
    /**
     * Returns the constructor's type unchanged. The field is private, so this getter is the only
     * view of it from outside.
     */
    override val stickyConfig: FilterGroup2
        get() = type

    companion object CREATOR : Parcelable.Creator<ContentSectionQuickFilters> {
        override fun createFromParcel(parcel: Parcel): ContentSectionQuickFilters {
            return ContentSectionQuickFilters(
                parcel.readString()!!,
                mutableListOf<QuickFilter>().apply {
                    // Reads the item count written first, then that many QuickFilter bodies.
                    repeat(parcel.readInt()) {
                        add(QuickFilter.CREATOR.createFromParcel(parcel))
                    }
                },
                FilterGroup2.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readParcelable(ContentSectionQuickFilters::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ContentSectionQuickFilters?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(type.name)
        parcel.writeString(groupId)
        parcel.writeParcelable(button, flags)
    }
}
