package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SaveableSearch : Parcelable {

    object Disabled : SaveableSearch() {

        /**
         * Writes a single int so that something is present in the parcel; the creator reads it
         * back to keep the parcel position in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Disabled
        }

        /**
         * A fixed value is enough because Disabled has one instance and equals accepts only
         * Disabled.
         */
        override fun hashCode(): Int {
            return 1596801475
        }

        override fun toString(): String {
            return "Disabled"
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Disabled> = DisabledCreator()

        class DisabledCreator : Parcelable.Creator<Disabled> {

            // Reads and discards the int that writeToParcel wrote, then returns the shared object
            // rather than creating a new one.
            override fun createFromParcel(parcel: Parcel): Disabled {
                parcel.readInt()
                return Disabled
            }

            override fun newArray(size: Int): Array<Disabled?> = arrayOfNulls(size)
        }
    }

    @Parcelize
    data class Enabled(val saved: Boolean, val withAnimation: Boolean) : SaveableSearch()
}
