/*
 * Wraps a repetition count in a value class backed by an Int. It parcels as one bare Int, with no
 * presence flag or class name, so a reader must call CREATOR at the exact position where the Int
 * was written.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

/**
 * Finite occurrence count represented by an [Int].
 */
@JvmInline
value class Finite private constructor(val count: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Finite> = FiniteCreator()
    }

    class FiniteCreator : Parcelable.Creator<Finite> {
        override fun newArray(size: Int): Array<Finite?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): Finite {
            return Finite(source.readInt())
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
    }
}
