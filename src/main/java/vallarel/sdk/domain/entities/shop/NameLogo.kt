/*
 * A shop logo shown as a name string, parcelled as that single string.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

class NameLogo(val nameValue: String) : ShopLogo() {
    init {
        // Rejects empty or whitespace-only names with IllegalArgumentException; createFromParcel
        // builds through this constructor, so the check also runs when reading a parcel.
        require(nameValue.isNotBlank())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nameValue)
    }

    class Creator : Parcelable.Creator<NameLogo> {
        override fun createFromParcel(parcel: Parcel): NameLogo =
            NameLogo(
                nameValue = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<NameLogo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NameLogo> = Creator()
    }
}
