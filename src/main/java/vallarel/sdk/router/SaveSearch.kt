/*
 * Command carrying a list of search terms, parcelled as a count followed by each Term in list
 * order.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.Term

public data class SaveSearch(public val terms: List<Term>) : Command() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(terms.size)
        terms.forEach { it.writeToParcel(dest, flags) }
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<SaveSearch> = object : Parcelable.Creator<SaveSearch> {
            override fun createFromParcel(parcel: Parcel): SaveSearch {
                return SaveSearch(
                    terms = (1..parcel.readInt()).map { Term.CREATOR.createFromParcel(parcel) },
                )
            }

            override fun newArray(size: Int): Array<SaveSearch?> = arrayOfNulls(size)
        }
    }
}
