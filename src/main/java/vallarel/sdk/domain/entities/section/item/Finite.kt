/*
 * Wraps an integer count in a Parcelable whose Parcel form is one int. The companion mirrors each
 * instance member as a function that takes the raw count, so code holding only an Int can compare,
 * hash, print and parcel it exactly as a Finite would. FiniteCreator turns such an int back into a
 * Finite.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

class Finite private constructor(val count: Int) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Finite) return false

        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        return count.hashCode()
    }

    override fun toString(): String {
        return "Finite(count=$count)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
    }

    // Counterparts of the instance members that work on a raw count
    companion object {
        /**
         * The constructor is private, so instances come from here.
         */
        fun of(count: Int) = Finite(count)

        fun checkCount(count: Int) = count

        /**
         * Returns false for anything that is not a Finite; otherwise it compares that object's
         * count.
         */
        fun countEquals(count: Int, other: Any?): Boolean = count == other.run {
            this as? Finite ?: return false
        }.count

        fun sameCount(count: Int, otherCount: Int) = count == otherCount

        fun zeroContents(count: Int) = 0

        fun countHash(count: Int) = count.hashCode()

        fun countString(count: Int) = "Finite(count=$count)"

        fun writeCount(count: Int, dest: Parcel, flags: Int) {
            dest.writeInt(count)
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Finite> = FiniteCreator()
    }

    class FiniteCreator : Parcelable.Creator<Finite> {
        override fun createFromParcel(parcel: Parcel): Finite {
            return of(readCount(parcel))
        }

        override fun newArray(size: Int): Array<Finite?> {
            return arrayOfNulls(size)
        }

        fun readCount(parcel: Parcel): Int {
            return checkCount(parcel.readInt())
        }
    }
}
