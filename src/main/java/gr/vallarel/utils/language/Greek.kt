/*
 * Declares Greek, code "el", as a singleton language with its string resources. Its parcel form is
 * one int marker, and the creator discards that marker and returns this object. Because of this,
 * equals and hashCode can rely on type alone.
 */
package gr.vallarel.utils.language

import android.os.Parcel
import android.os.Parcelable

import com.niobiumlabs.android.apps.vallarel.R

/**
 * Greek SupportedAppLanguage
 */
object Greek : SupportedAppLanguage(
    code = "el",
    abbrResId = R.string.user_settings_app_language_greek_abbr,
    nameResId = R.string.app_language_greek
) {

    @JvmField
    val CREATOR: Parcelable.Creator<Greek> = GreekCreator()

    class GreekCreator : Parcelable.Creator<Greek> {
        override fun createFromParcel(parcel: Parcel): Greek {
            parcel.readInt()
            return Greek
        }

        override fun newArray(size: Int): Array<Greek?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A fixed constant is consistent with equals, because every value equal to Greek is this one
     * object.
     */
    override fun hashCode(): Int {
        return 1938258866
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Greek) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "Greek"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
