/*
 * Route key carrying a list of terms for selection, compared by the contents of the list. It is
 * parcelled as a count followed by each term's own parcel form.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.Term

/**
 * RouteKey that can be given to Router to navigate to Options screen that handles
 * term selection of [terms].
 */
class GoToOptions(
    val terms: List<Term>,
) : RouteKey() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToOptions) return false
        if (terms != other.terms) return false
        return true
    }

    override fun hashCode(): Int = terms.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(terms.size)
            terms.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class OptionsCreator : Parcelable.Creator<GoToOptions> {
        override fun createFromParcel(parcel: Parcel): GoToOptions {
            // List(n) calls the lambda n times in order, and each call reads the next term; a
            // count of 0 gives an empty list.
            return GoToOptions(List(parcel.readInt()) { Term.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToOptions>(size)
    }

    companion object {
        @JvmField
        val CREATOR = OptionsCreator()
    }
}
