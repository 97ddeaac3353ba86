/*
 * Command carrying a list of Term values. As a data class, its equals, hashCode and copy all
 * depend on terms. It is parcelled as a count followed by each Term's own fields.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.Term

data class ShowAddressPickerAction(
    @JvmField val terms: List<Term> = emptyList(),
) : Command() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(terms.size)
        terms.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowAddressPickerAction> {
            override fun createFromParcel(parcel: Parcel): ShowAddressPickerAction {
                // The count comes first so the loop knows how many Terms to rebuild; an empty list
                // is written as a lone 0 and read back as an empty list.
                val size = parcel.readInt()
                val terms = ArrayList<Term>(size).apply {
                    for (i in 0 until size) {
                        add(Term.CREATOR.createFromParcel(parcel))
                    }
                }
                return ShowAddressPickerAction(terms)
            }

            override fun newArray(size: Int): Array<ShowAddressPickerAction?> = arrayOfNulls(size)
        }
    }
}
