/*
 * Defines a selectable preference entry in a content section, holding a command, a name, a code
 * and a mutable isSelected flag. The parcel order is command, name, code, then the flag stored as
 * an int.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.ContentSectionItem

/**
 * isSelected is a var in a data class, so changing it changes equals and hashCode. An instance
 * mutated while held in a hash-based set or map can no longer be found there.
 */
data class SectionUserPreference(override val action: Command, val name: String, val code: String, var isSelected: Boolean) : ContentSectionItem {
    init {
        // These checks also run when the object is rebuilt from a parcel, so a blank name or code
        // read back throws IllegalArgumentException.
        require(name.isNotBlank()) { "name  cannot be empty" }
        require(code.isNotBlank()) { "code  cannot be empty" }
    }

    companion object CREATOR : Parcelable.Creator<SectionUserPreference> {
        override fun createFromParcel(parcel: Parcel): SectionUserPreference {
            val action = parcel.readParcelable<Command>(SectionUserPreference::class.java.classLoader)!!
            val name = parcel.readString()!!
            val code = parcel.readString()!!
            // Any nonzero int reads as true, which matches the 1 written for true.
            val isSelected = parcel.readInt() != 0

            return SectionUserPreference(
                action,
                name,
                code,
                isSelected
            )
        }

        override fun newArray(size: Int): Array<SectionUserPreference?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeString(name)
        dest.writeString(code)
        // compareTo(false) gives 1 for true and 0 for false, so the flag is written as 1 or 0.
        dest.writeInt(isSelected.compareTo(false))
    }
}
