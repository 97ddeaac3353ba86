/*
 * Wraps a band measurement, and BraWizard.createBraBand builds it only for values within 58..132.
 * As a data class it compares by value, and its parcel form is just the double, read back by the
 * companion creator.
 */
package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable

data class ValidBraBand(val value: Double) : BraBand() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValidBraBand> {
        override fun createFromParcel(parcel: Parcel): ValidBraBand {
            return ValidBraBand(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<ValidBraBand?> {
            return arrayOfNulls(size)
        }
    }
}
