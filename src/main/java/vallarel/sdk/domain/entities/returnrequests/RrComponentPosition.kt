/*
 * The row and column of a component in the form layout, compared by value. In a Parcel it is
 * written as two ints, row first.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

class RrComponentPosition(
    val row: Int,
    val column: Int
) : RootObject {

    /**
     * Value equality matches hashCode over the same two fields, so positions work as map keys and
     * set members.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is RrComponentPosition ->
                this.row == other.row && this.column == other.column
            else -> false
        }
    }

    override fun hashCode() = Objects.hash(row, column)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(row)
        out.writeInt(column)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RrComponentPosition> {
            override fun createFromParcel(source: Parcel): RrComponentPosition = RrComponentPosition(
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<RrComponentPosition?> = arrayOfNulls(size)
        }
        /**
         * NONE marks the absence of a position with (-1, -1). Because equality is by value, any
         * other RrComponentPosition(-1, -1) also equals NONE.
         */
        val NONE = RrComponentPosition(-1, -1)
    }
}
