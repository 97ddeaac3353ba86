/*
 * Holds a search bar setup made of a logo image and an optional hint, and writes it to a Parcel by
 * hand. The CREATOR reads the fields back in the order writeToParcel wrote them: logo first, then
 * hint. Changing one side means changing the other.
 */
package gr.vallarel.ui.search.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage

data class LogoSearchBarConfig(val logo: UrlImage, override val hint: String?) :
    SearchBarConfig {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(logo, flags)
        dest.writeString(hint)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<LogoSearchBarConfig> {
                override fun createFromParcel(source: Parcel): LogoSearchBarConfig {
                    // A null logo read back fails on the non-null assertion, because the
                    // constructor needs a UrlImage.
                    return LogoSearchBarConfig(
                        source.readParcelable(LogoSearchBarConfig::class.java.classLoader)!!,
                        source.readString())
                }

                override fun newArray(size: Int): Array<LogoSearchBarConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
