/*
 * Describes one selectable option (a progressive text name, an action and a selected flag) with
 * value equality and Parcel support. Name and action are written with writeParcelable, which
 * records their classes so subtypes survive the round trip, and the flag follows as an int.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText

class AlternativeOption(
    val name: ProgressiveText,
    val action: Action,
    private val selected: Boolean
) : Parcelable {

    /**
     * Read-only view of the private selected flag; toString also labels it isSelected.
     */
    val isSelected: Boolean
        get() = selected

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(name, flags)
        dest.writeParcelable(action, flags)
        // Written as 1 or 0; the creator treats any nonzero int as true.
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlternativeOption) return false

        if (name != other.name) return false
        if (action != other.action) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, in the same order.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlternativeOption(name=$name, action=$action, isSelected=$selected)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternativeOption> = AlternativeOptionCreator()
    }

    class AlternativeOptionCreator : Parcelable.Creator<AlternativeOption> {
        override fun createFromParcel(parcel: Parcel): AlternativeOption {
            // Both reads assert non-null, so a parcel with a missing name or action throws during
            // reading.
            return AlternativeOption(
                parcel.readParcelable<ProgressiveText>(AlternativeOption::class.java.classLoader)!!,
                parcel.readParcelable<Action>(AlternativeOption::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlternativeOption?> {
            return arrayOfNulls(size)
        }
    }
}
