/*
 * A quick filter identified only by its label that, when applied, returns a copy of the snapshot
 * with the sort reset to the snapshot's default sort. Only the label is parceled.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

/**
 * Special case of quick-filter.
 *
 * @property label The label to appear on the Quick-Filter widget.
 *
 */
class SortingOptionQuickFilter(override val label: String) : QuickFilter() {

    override fun apply(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        // A copy is made on every call, even when the sort is already the default, so the input
        // snapshot is never modified.
        val snapshot = FiltersSnapshotCopier.copy(filtersSnapshot)
        snapshot.updateSort(snapshot.defaultSort)

        return snapshot
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SortingOptionQuickFilter

        // Equality rests on the label alone, because every instance reports the same id.
        if (label != other.label) return false

        return true
    }

    /**
     * Every instance returns -1, so the id cannot tell sorting quick filters apart; equals and
     * hashCode use the label instead.
     */
    override fun getId(): Long = -1L

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortingOptionQuickFilter> = SortingOptionQuickFilterCreator()
    }
}

private class SortingOptionQuickFilterCreator : Parcelable.Creator<SortingOptionQuickFilter> {
    override fun createFromParcel(source: Parcel) = SortingOptionQuickFilter(source.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<SortingOptionQuickFilter>(size)
}
