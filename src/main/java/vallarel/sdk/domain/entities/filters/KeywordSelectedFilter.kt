/*
 * Represents a free-text keyword filter with type id -1, whose applyTo returns the snapshot
 * unchanged. Equality and hashCode use the label alone, so two keywords with the same label but
 * different exclude lists compare equal, even though the parcel carries both.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

class KeywordSelectedFilter(
    override val label: String,
    private val excludeList: List<String> = listOf()
) : SelectedFilter() {

    override val typeId: Long
        get() = -1

    override fun applyTo(filtersSnapshot: FiltersSnapshot) =
        filtersSnapshot

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so null or any other filter type returns false.
        if (javaClass != other?.javaClass) return false

        other as KeywordSelectedFilter

        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeStringList(excludeList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeywordSelectedFilter> = object : Parcelable.Creator<KeywordSelectedFilter> {
            // Reads the label and then the exclude list, the same order writeToParcel writes them
            // in.
            override fun createFromParcel(parcel: Parcel) = KeywordSelectedFilter(
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<KeywordSelectedFilter>(size)
        }
    }
}
