/*
 * Represents a selected filter shown as a chip, carrying a label, an exclude list and an optional
 * action. It reports type id -1, and applyTo returns the snapshot it is given unchanged, so it
 * never alters the applied filters. Equality, hashing and parceling all cover the label, the
 * exclude list and the action.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

class ChipSelectedFilter(
    override val label: String,
    private val excludeList: List<String> = listOf(),
    private val action2: Action?
) : SelectedFilter() {

    override val typeId: Long
        get() = -1

    override fun applyTo(filtersSnapshot: FiltersSnapshot) =
        filtersSnapshot

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChipSelectedFilter) return false

        if (label != other.label) return false
        if (excludeList != other.excludeList) return false
        if (action2 != other.action2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + excludeList.hashCode()
        result = 31 * result + (action2?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChipSelectedFilter(label=$label, excludeList=$excludeList, action=$action2)"
    }

    override val action: Action?
        get() = action2

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeStringList(excludeList)
        // writeParcelable records the action's class name before its data, so createFromParcel
        // must read it with a class loader, and a null action round-trips as null.
        parcel.writeParcelable(action2, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChipSelectedFilter> = object : Parcelable.Creator<ChipSelectedFilter> {
            override fun createFromParcel(parcel: Parcel): ChipSelectedFilter {
                // The fields are read in the order writeToParcel wrote them: label, exclude list,
                // action. The label and the list are forced non-null with !!, so a parcel holding
                // nulls in those slots throws here.
                return ChipSelectedFilter(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readParcelable(
                        ChipSelectedFilter::class.java.classLoader
                    )
                )
            }

            override fun newArray(size: Int): Array<ChipSelectedFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
