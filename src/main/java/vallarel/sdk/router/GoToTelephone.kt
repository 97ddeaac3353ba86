/*
 * Route key that carries a telephone number as a String that can be parcelled.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

internal class GoToTelephone(val number: String): RouteKey() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The number is written with the NonBlankString helper and read back through
     * NonBlankString.CREATOR, so both sides use the same format.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(number, dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoToTelephone> {
        override fun createFromParcel(parcel: Parcel): GoToTelephone {
            return GoToTelephone(
                number = NonBlankString.CREATOR.createFromParcel(parcel).value,
            )
        }

        override fun newArray(size: Int): Array<GoToTelephone?> = arrayOfNulls(size)
    }
}
