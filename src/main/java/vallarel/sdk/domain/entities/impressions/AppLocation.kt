/*
 * Parcels each location as its constant name, which the CREATOR turns back into the constant
 * through valueOf.
 */
package vallarel.sdk.domain.entities.impressions

import android.os.Parcel
import android.os.Parcelable

enum class AppLocation : Parcelable {
    HOME,
    SHORT_VIDEO,
    PUBLIC_PROFILE,
    SKU_PAGE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<AppLocation> {
        /**
         * A name with no matching constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): AppLocation = AppLocation.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<AppLocation?> = arrayOfNulls(size)
    }
}
