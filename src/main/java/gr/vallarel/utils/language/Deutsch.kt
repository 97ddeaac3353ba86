/*
 * Defines German as a singleton entry of the sealed language set with code "de". Equality, hashing
 * and printing return fixed results because only one instance exists. Parceling stores one int,
 * which unparceling reads back and ignores before returning this object.
 */
package gr.vallarel.utils.language

import android.os.Parcel
import android.os.Parcelable

import com.niobiumlabs.android.apps.vallarel.R

/**
 * Deutsch SupportedAppLanguage
 */
object Deutsch : SupportedAppLanguage(
    code = "de",
    abbrResId = R.string.user_settings_app_language_deutsch_abbr,
    nameResId = R.string.app_language_deutsch
) {

    @JvmField
    val CREATOR: Parcelable.Creator<Deutsch> = DeutschCreator()

    class DeutschCreator : Parcelable.Creator<Deutsch> {
        override fun createFromParcel(parcel: Parcel): Deutsch {
            // Reading the int keeps the parcel position in step with writeToParcel, so any data
            // after this entry is read from the right offset.
            parcel.readInt()
            return Deutsch
        }

        override fun newArray(size: Int): Array<Deutsch?> {
            return arrayOfNulls(size)
        }
    }

    override fun hashCode(): Int {
        return -73524886
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Deutsch) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "Deutsch"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
