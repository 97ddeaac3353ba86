/*
 * Represents Bulgarian as the one instance of its SupportedAppLanguage subtype, with code "bg" and
 * two string resources. It is parcelable: writing stores one int marker, and reading consumes that
 * int and returns this same object, so identity survives a round trip.
 */
package gr.vallarel.utils.language

import android.os.Parcel
import android.os.Parcelable

import com.niobiumlabs.android.apps.vallarel.R

/**
 * Bulgarian SupportedAppLanguage
 */
object Bulgarian : SupportedAppLanguage(
    code = "bg",
    abbrResId = R.string.user_settings_app_language_bulgarian_abbr,
    nameResId = R.string.app_language_bulgarian
) {

    @JvmField
    val CREATOR: Parcelable.Creator<Bulgarian> = BulgarianCreator()

    class BulgarianCreator : Parcelable.Creator<Bulgarian> {
        override fun createFromParcel(parcel: Parcel): Bulgarian {
            parcel.readInt()
            return Bulgarian
        }

        override fun newArray(size: Int): Array<Bulgarian?> {
            return arrayOfNulls(size)
        }
    }

    override fun hashCode(): Int {
        return -288785431
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Bulgarian) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "Bulgarian"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
