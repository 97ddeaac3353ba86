/*
 * Bulgarian entry in the closed set of app languages, pairing locale code "bg" with its
 * abbreviation and preference-key string resources; parceling writes one marker int and reading
 * returns the same singleton.
 */
package gr.vallarel.common.utils.language

import android.os.Parcel
import android.os.Parcelable
import com.niobiumlabs.android.apps.vallarel.R

data object Bulgarian : SupportedAppLanguage(
    localeLanguage = "bg",
    abbrResource = R.string.user_settings_app_language_bulgarian_abbr,
    preferenceKey = R.string.app_language_bulgarian
) {
    @JvmField
    val CREATOR: Parcelable.Creator<Bulgarian> =
        object : Parcelable.Creator<Bulgarian> {
            override fun createFromParcel(parcel: Parcel): Bulgarian {
                // Reads the marker int so the parcel position lines up with what writeToParcel
                // wrote; the value is discarded.
                parcel.readInt()
                return Bulgarian
            }

            override fun newArray(size: Int): Array<Bulgarian?> = arrayOfNulls(size)
        }

    override fun describeContents(): Int = 0

    // The singleton carries no state; only a marker value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
