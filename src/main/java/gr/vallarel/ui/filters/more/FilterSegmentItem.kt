/*
 * Defines the row kinds of a filter segment list: a segment title, a single filter, and a group of
 * GarsaFen chips, each tagged with whether its segment is popular. Each kind implements Parcelable
 * by hand. writeToParcel writes the popular flag as an int first and then the payload, and the
 * matching CREATOR reads them back in the same order. Equality and hashing cover both fields of
 * each kind, so two rows built from the same segment data compare equal.
 */
package gr.vallarel.ui.filters.more

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.GarsaFen
import vallarel.sdk.domain.entities.filters.Filter

/**
 * Sealed, so a when over the three row kinds can be exhaustive without an else branch.
 */
sealed interface FilterSegmentItem : RootObject {
    class Title(val isPopular: Boolean, val value: NonBlankString): FilterSegmentItem,
        Parcelable {

        companion object CREATOR : Parcelable.Creator<Title> {
            override fun createFromParcel(parcel: Parcel): Title {
                // Any nonzero int reads as true, which matches the 1 or 0 written by
                // writeToParcel.
                return Title(parcel.readInt() != 0,
                    parcel.readParcelable<NonBlankString>(Title::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Title?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The flag is stored as 1 for true and 0 for false. It must stay first, because
            // createFromParcel reads it before the title.
            dest.writeInt(if (isPopular) 1 else 0)
            dest.writeParcelable(value, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Title) return false

            if (isPopular != other.isPopular) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isPopular.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "Title(isPopular=$isPopular, value=$value)"
        }
    }

    class FilterItem(val isPopular: Boolean, val filter: Filter) : FilterSegmentItem,
        Parcelable {

        companion object CREATOR : Parcelable.Creator<FilterItem> {
            override fun createFromParcel(parcel: Parcel): FilterItem {
                return FilterItem(parcel.readInt() != 0,
                    parcel.readParcelable(FilterItem::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<FilterItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isPopular) 1 else 0)
            dest.writeParcelable(filter, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterItem) return false

            if (isPopular != other.isPopular) return false
            if (filter != other.filter) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isPopular.hashCode()
            result = 31 * result + filter.hashCode()
            return result
        }

        override fun toString(): String {
            return "FilterItem(isPopular=$isPopular, filter=$filter)"
        }
    }

    /**
     * Holds a segment's whole chip list in one row, whereas FilterItem holds a single filter per
     * row.
     */
    class FilterChipsItem(val isPopular: Boolean, val richFilterChips: List<GarsaFen>) : FilterSegmentItem,
        Parcelable {

        companion object CREATOR : Parcelable.Creator<FilterChipsItem> {
            override fun createFromParcel(parcel: Parcel): FilterChipsItem {
                return FilterChipsItem(parcel.readInt() != 0, parcel.run {
                    // The size that was written first says how many chips follow; for example, a
                    // size of 3 makes MutableList call readParcelable three times, in list order.
                    val size = readInt()
                    MutableList(size) { parcel.readParcelable<GarsaFen>(FilterChipsItem::class.java.classLoader)!! }
                })
            }

            override fun newArray(size: Int): Array<FilterChipsItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isPopular) 1 else 0)
            with(dest) {
                // The count goes before the chips so createFromParcel knows how many to read; an
                // empty list writes only 0.
                writeInt(richFilterChips.size)
                richFilterChips.forEach { writeParcelable(it, flags) }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterChipsItem) return false

            if (isPopular != other.isPopular) return false
            // List equality compares the chips pairwise in order, so the same chips in a different
            // order make the two rows unequal.
            if (richFilterChips != other.richFilterChips) return false

            return true
        }

        override fun hashCode(): Int {
            var result = isPopular.hashCode()
            result = 31 * result + richFilterChips.hashCode()
            return result
        }

        override fun toString(): String {
            return "FilterChipsItem(isPopular=$isPopular, richFilterChips=$richFilterChips)"
        }
    }
}
