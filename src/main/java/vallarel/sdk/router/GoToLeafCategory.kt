/*
 * Carries a leaf category's id, name, search keyphrase, keywords, optional filter snapshot and two
 * flags as a route key, and turns them into and back out of an Android Parcel. writeToParcel and
 * LeafCategoryCreator.createFromParcel must use the same field order and the same count and
 * presence markers, because a Parcel is read by position. The id reported through Identifiable is
 * the category id.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import routing.Identifiable
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.listing.ListingKeyword

/**
 * RouteKey that can be used with Router to navigate to LeafCategory with a given [categoryId],
 * along with [targetSections] indicating if the Category Screen should target its sections.
 */
class GoToLeafCategory(
    val categoryId: Long,
    val categoryName: String,
    val keyphrase: String = "",
    val keywords: List<ListingKeyword> = listOf(),
    val filtersSnapshot: FiltersSnapshot? = null,
    val isStorefront: Boolean = false,
    val targetSections: Boolean = false,
) : RouteKey(), Identifiable {
    override val id: Long = categoryId
    /**
     * Equality, and hashCode below, cover only the id, name, keyphrase, keywords and filter
     * snapshot, so two keys that differ just in isStorefront or targetSections compare equal.
     */
    override fun equals(other: Any?): Boolean = other is GoToLeafCategory &&
        this.categoryName == other.categoryName &&
        this.categoryId == other.categoryId &&
        this.keyphrase == other.keyphrase &&
        this.keywords == other.keywords &&
        this.filtersSnapshot == other.filtersSnapshot

    override fun hashCode(): Int = Objects.hash(
        categoryId,
        categoryName,
        keyphrase,
        keywords,
        filtersSnapshot
    )

    /**
     * The order is id, name, keyphrase, keyword count and keywords, a 0/1 snapshot marker with the
     * snapshot after it when present, then the two flags as ints; for example, two keywords and no
     * snapshot give the count 2, two keyword bodies, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(categoryId)
            writeString(categoryName)
            writeString(keyphrase)
            writeInt(keywords.size)
            keywords.forEach { it.writeToParcel(dest, flags) }
            if (filtersSnapshot == null) {
                writeInt(0)
            } else {
                writeInt(1)
                filtersSnapshot.writeToParcel(dest, flags)
            }
            writeInt(if (isStorefront) 1 else 0)
            writeInt(if (targetSections) 1 else 0)
        }
    }

    class LeafCategoryCreator : Parcelable.Creator<GoToLeafCategory> {

        /**
         * Reads fields in exactly the write order; the non-null assertions throw if the name or
         * keyphrase slot holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) = GoToLeafCategory(
            categoryId = parcel.readLong(),
            categoryName = parcel.readString()!!,
            keyphrase = parcel.readString()!!,
            keywords = (0 until parcel.readInt()).map {
                ListingKeyword.CREATOR.createFromParcel(parcel)
            },
            filtersSnapshot = if (parcel.readInt() == 0) {
                null
            } else {
                FiltersSnapshot.CREATOR.createFromParcel(parcel)
            },
            isStorefront = parcel.readInt() != 0,
            targetSections = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToLeafCategory>(size)
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR = LeafCategoryCreator()
    }
}
