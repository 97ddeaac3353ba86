/*
 * Models English as a singleton SupportedAppLanguage with code "en" and its abbreviation and name
 * resources. It is parcelable through a creator that skips the single int written by writeToParcel
 * and returns the existing object, so unparceled values compare equal to it.
 */
package gr.vallarel.utils.language

import android.os.Parcel
import android.os.Parcelable

import com.niobiumlabs.android.apps.vallarel.R

/**
 * English SupportedAppLanguage
 */
object English : SupportedAppLanguage(
    code = "en",
    abbrResId = R.string.user_settings_app_language_english_abbr,
    nameResId = R.string.app_language_english
) {

    @JvmField
    val CREATOR: Parcelable.Creator<English> = EnglishCreator()

    class EnglishCreator : Parcelable.Creator<English> {
        override fun createFromParcel(parcel: Parcel): English {
            parcel.readInt()
            return English
        }

        override fun newArray(size: Int): Array<English?> {
            return arrayOfNulls(size)
        }
    }

    override fun hashCode(): Int {
        return 1058464418
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Every English reference is this singleton, so passing the type check is enough to return
        // true.
        if (other !is English) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "English"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
