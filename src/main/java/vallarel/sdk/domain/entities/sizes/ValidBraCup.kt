/*
 * Wraps a cup measurement that BraWizard.createBraCup accepted. Equality is by value, and it
 * parcels only the double, so writeToParcel and createFromParcel must agree on that single field.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable

data class ValidBraCup(val value: Double) : BraCup() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValidBraCup> {
        override fun createFromParcel(parcel: Parcel): ValidBraCup {
            return ValidBraCup(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ValidBraCup?> {
            return arrayOfNulls(size)
        }
    }
}
