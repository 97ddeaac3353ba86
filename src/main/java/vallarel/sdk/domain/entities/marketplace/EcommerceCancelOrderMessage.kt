/*
 * Wraps a single cancel-order message string that defaults to empty, and writes it to an Android
 * Parcel for CREATOR to read back.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

data class EcommerceCancelOrderMessage(
    private val message: String = ""
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(message)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EcommerceCancelOrderMessage> {

            // The non-null assertion throws if the parcel holds a null string here; writeToParcel
            // never writes one because message is non-null.
            override fun createFromParcel(input: Parcel) =
                EcommerceCancelOrderMessage(
                    input.readString()!!
                )

            override fun newArray(size: Int): Array<out EcommerceCancelOrderMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
