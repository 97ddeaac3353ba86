/*
 * Romanian member of the app languages, tying locale "ro" to its two string resources; parceling
 * stores one marker int and restores the singleton.
 */
package gr.vallarel.common.utils.language

import android.os.Parcel
import android.os.Parcelable
import com.niobiumlabs.android.apps.vallarel.R

data object Romanian : SupportedAppLanguage(
    localeLanguage = "ro",
    abbrResource = R.string.user_settings_app_language_romanian_abbr,
    preferenceKey = R.string.app_language_romanian
) {
    @JvmField
    val CREATOR: Parcelable.Creator<Romanian> =
        object : Parcelable.Creator<Romanian> {
            override fun createFromParcel(parcel: Parcel): Romanian {
                // The int must be consumed even though it is unused, or later reads from the same
                // parcel would start one value early.
                parcel.readInt()
                return Romanian
            }

            override fun newArray(size: Int): Array<Romanian?> = arrayOfNulls(size)
        }

    override fun describeContents(): Int = 0

    // The singleton carries no state; only a marker value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
