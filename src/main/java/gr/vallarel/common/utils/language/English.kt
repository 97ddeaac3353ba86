/*
 * English member of the app languages, pairing locale "en" with its string resources; it parcels
 * as one int and unparcels to the same object.
 */
package gr.vallarel.common.utils.language

import android.os.Parcel
import android.os.Parcelable
import com.niobiumlabs.android.apps.vallarel.R

data object English : SupportedAppLanguage(
    localeLanguage = "en",
    abbrResource = R.string.user_settings_app_language_english_abbr,
    preferenceKey = R.string.app_language_english
) {
    @JvmField
    val CREATOR: Parcelable.Creator<English> =
        object : Parcelable.Creator<English> {
            override fun createFromParcel(parcel: Parcel): English {
                parcel.readInt()
                return English
            }

            override fun newArray(size: Int): Array<English?> = arrayOfNulls(size)
        }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // The singleton carries no state; only a marker value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
