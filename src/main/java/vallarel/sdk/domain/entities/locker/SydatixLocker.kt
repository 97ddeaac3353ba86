/*
 * Pairs a uid string with its SydatixLockerPieces and parcels them as the uid followed by the
 * pieces' own encoding. It also reports whether the pair is usable.
 */
package vallarel.sdk.domain.entities.locker

import android.os.Parcel
import android.os.Parcelable
import locker.areAllPickupOrDeliveriesReady
import vallarel.sdk.domain.entities.RootObject

data class SydatixLocker(
    val uid: String = "",
    val pieces: SydatixLockerPieces = SydatixLockerPieces.getEmpty()
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when uid is non-empty and the imported areAllPickupOrDeliveriesReady check on
     * pieces holds, so the empty instance always fails on its blank uid.
     */
    fun isValid(): Boolean {
        return uid.isNotEmpty() && pieces.areAllPickupOrDeliveriesReady
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        pieces.writeToParcel(dest, flags)
    }

    class SydatixLockerCreator : Parcelable.Creator<SydatixLocker> {

        override fun createFromParcel(input: Parcel): SydatixLocker {
            return SydatixLocker(
                uid = input.readString()!!,
                pieces = SydatixLockerPieces.CREATOR.createFromParcel(input)
            )
        }

        override fun newArray(size: Int): Array<SydatixLocker?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Shared instance returned by every getEmpty call.
         */
        private val EMPTY = SydatixLocker()

        @JvmField
        val CREATOR = SydatixLocker.SydatixLockerCreator()

        fun getEmpty() = EMPTY
    }
}
