/*
 * Stores an installment count and an amount, both defaulting to zero, and carries them across an
 * Android Parcel as an int followed by a double.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class Installments(
    private val count: Int = 0,
    private val amount: Double = 0.0
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        writeInt(count)
        writeDouble(amount)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Installments> {

            // Reads positionally, so the int must come before the double exactly as writeToParcel
            // wrote them; swapping either side misreads the data.
            override fun createFromParcel(input: Parcel) = with(input) {
                Installments(
                    readInt(),
                    readDouble()
                )
            }

            override fun newArray(size: Int): Array<out Installments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
