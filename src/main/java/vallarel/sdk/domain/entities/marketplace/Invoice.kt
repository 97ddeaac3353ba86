/*
 * Holds invoicing details (address, company, tax office, profession and VAT number), each
 * defaulting to empty, and passes them through an Android Parcel as five strings.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class Invoice(
    private val address: String = "",
    private val company: String = "",
    private val taxOffice: String = "",
    private val profession: String = "",
    private val vatNumber: String = ""
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // This write order is the read order in CREATOR, which fills the constructor arguments by
        // position; adding or reordering a field requires changing both sides together.
        dest.writeString(address)
        dest.writeString(company)
        dest.writeString(taxOffice)
        dest.writeString(profession)
        dest.writeString(vatNumber)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Invoice> {

            // Empty defaults are still written as strings, so these non-null assertions hold for
            // parcels this class produced.
            override fun createFromParcel(input: Parcel) = with(input) {
                Invoice(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<out Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
