/*
 * Models whether a matched-products count is shown, as either a Visible state carrying the count
 * or the single Hidden object. Each is parcelable through its own CREATOR. Visible writes its
 * count as one int. Hidden writes a fixed int, and its CREATOR reads that int back and returns the
 * same object, so reading keeps the parcel position in step.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

sealed class MatchedProductsCountVisibility : Parcelable {

    class Visible(val count: Int) : MatchedProductsCountVisibility() {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Visible> {
                override fun createFromParcel(source: Parcel) = Visible(
                    count = source.readInt()
                )

                override fun newArray(size: Int): Array<Visible?> =
                    arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(count)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Visible) return false

            if (count != other.count) return false

            return true
        }

        /**
         * The hash is the count itself, consistent with equals comparing only count; for example,
         * Visible(3) hashes to 3.
         */
        override fun hashCode() = count

        override fun toString() = "Visible($count)"
    }

    object Hidden : MatchedProductsCountVisibility() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Hidden> {
            override fun createFromParcel(source: Parcel): Hidden {
                source.readInt() // reads back the placeholder written by writeToParcel
                return Hidden
            }

            override fun newArray(size: Int): Array<Hidden?> =
                arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
