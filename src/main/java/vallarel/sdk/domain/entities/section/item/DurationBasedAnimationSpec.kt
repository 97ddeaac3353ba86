/*
 * Pairs an animation length in milliseconds with a repeatType count and parcels both as two ints.
 * The repeatType is handled through Finite's raw-count helpers, so its equality, hash, text and
 * Parcel format match those of a Finite holding the same count.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

class DurationBasedAnimationSpec(
    val durationInMillis: Int,
    val repeatType: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DurationBasedAnimationSpec) return false

        if (durationInMillis != other.durationInMillis) return false
        if (!Finite.sameCount(repeatType, other.repeatType)) return false

        return true
    }

    /**
     * For example, 300 ms with repeatType 2 gives 300 * 31 + 2 = 9302.
     */
    override fun hashCode(): Int =
        ((durationInMillis) * 31 + Finite.countHash(repeatType))

    override fun toString(): String =
        ("DurationBasedAnimationSpec(" +
                "durationInMillis=$durationInMillis, " +
                "repeatType=${Finite.countString(repeatType)}" +
                ")" + "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(durationInMillis)
        Finite.writeCount(repeatType, dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DurationBasedAnimationSpec> {
        override fun createFromParcel(parcel: Parcel): DurationBasedAnimationSpec {
            val durationInMillis = parcel.readInt()
            // Finite's creator reads exactly the one int that writeCount wrote, so the following
            // reads stay aligned.
            val repeatType = Finite.CREATOR.createFromParcel(parcel).count
            return DurationBasedAnimationSpec(durationInMillis, repeatType)
        }

        override fun newArray(size: Int): Array<DurationBasedAnimationSpec?> {
            return arrayOfNulls(size)
        }
    }
}
