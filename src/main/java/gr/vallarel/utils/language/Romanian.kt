/*
 * Provides Romanian, code "ro", as a singleton SupportedAppLanguage. It writes a single int when
 * parceled and restores itself by reading that int and returning the same instance, which keeps
 * equality checks after a round trip true.
 */
package gr.vallarel.utils.language

import android.os.Parcel
import android.os.Parcelable

import com.niobiumlabs.android.apps.vallarel.R

/**
 * Romanian SupportedAppLanguage
 */
object Romanian : SupportedAppLanguage(
    code = "ro",
    abbrResId = R.string.user_settings_app_language_romanian_abbr,
    nameResId = R.string.app_language_romanian
) {

    @JvmField
    val CREATOR: Parcelable.Creator<Romanian> = RomanianCreator()

    class RomanianCreator : Parcelable.Creator<Romanian> {
        override fun createFromParcel(parcel: Parcel): Romanian {
            parcel.readInt()
            return Romanian
        }

        override fun newArray(size: Int): Array<Romanian?> {
            return arrayOfNulls(size)
        }
    }

    override fun hashCode(): Int {
        return 683615559
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Romanian) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "Romanian"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the one int that RomanianCreator.createFromParcel skips over. The flags argument is
     * not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
