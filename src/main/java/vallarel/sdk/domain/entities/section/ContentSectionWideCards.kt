/*
 * Defines a parcelable, sticky-capable section of WideCard items that belongs to an optional group
 * and carries an optional title. The FilterGroup value in type serves both as a parcelled field
 * and as the stickyConfig required by ContentSectionSticky. The companion CREATOR reads the fields
 * back in the order writeToParcel wrote them.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import sticky.StickyType as FilterGroup

import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.listing.WideCard

data class ContentSectionWideCards(
    override val id: String,
    override val groupId: String? = null,
    override val items: List<WideCard>,
    val type: FilterGroup = FilterGroup.NONE,
    override val title: ProgressiveText? = null,
) : ContentSectionWithItems,
    ContentSectionWithTitle,
    ContentSectionInGroup,
    ContentSectionSticky,
    Parcelable {
    /**
     * This is derived from type and is not stored separately, so it never disagrees with the
     * parcelled value.
     */
    override val stickyConfig: FilterGroup
        get() = type

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(groupId)
        // The list is written as a count followed by each card's inline data. For example, three
        // cards give the int 3 followed by three WideCard blocks, and the reader calls
        // WideCard.CREATOR three times.
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(type.name)
        dest.writeParcelable(title, flags)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<ContentSectionWideCards> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel) = ContentSectionWideCards(
            id = parcel.readString()!!,
            groupId = parcel.readString(),
            items = List(parcel.readInt()) {
                WideCard.CREATOR.createFromParcel(parcel)
            },
            type = FilterGroup.valueOf(parcel.readString()!!),
            title = parcel.readParcelable(ContentSectionWideCards::class.java.classLoader),
        )

        override fun newArray(size: Int) = arrayOfNulls<ContentSectionWideCards>(size)
    }
}
