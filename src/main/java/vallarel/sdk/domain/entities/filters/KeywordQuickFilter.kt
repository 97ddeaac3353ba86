/*
 * A quick filter identified by its label alone. It reports a filter id of -1 and returns any
 * snapshot passed to apply unchanged. Its label and exclude list round-trip through a Parcel.
 * Equality and hashing use only the label, so two instances with different exclude lists compare
 * equal.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class KeywordQuickFilter(
    override val label: String,
    override val excludeList: List<String> = emptyList()
) : QuickFilter() {

    override val filterId: Long
        get() = -1L

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KeywordQuickFilter> {
            override fun createFromParcel(source: Parcel): KeywordQuickFilter =
                KeywordQuickFilter(source)

            override fun newArray(size: Int): Array<KeywordQuickFilter?> =
                arrayOfNulls(size)
        }

        /**
         * This private factory looks like a constructor so the CREATOR can read the label, then
         * the list, in the order writeToParcel writes them. Either !! throws if the parcel held
         * null there.
         */
        private fun KeywordQuickFilter(parcel: Parcel) = KeywordQuickFilter(
            label = parcel.readString()!!,
            excludeList = parcel.createStringArrayList()!!
        )
    }

    override fun describeContents() = 0

    override fun apply(filtersSnapshot: FiltersSnapshot): FiltersSnapshot {
        return filtersSnapshot
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KeywordQuickFilter

        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeStringList(excludeList)
    }
}
