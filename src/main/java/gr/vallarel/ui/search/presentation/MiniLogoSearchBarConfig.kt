/*
 * Pairs a mini logo image with an optional search bar hint and moves both through a Parcel.
 * writeToParcel writes the logo first and then the hint. createFromParcel must read them back in
 * that same order, because values in a Parcel are read by position, not by name.
 */
package gr.vallarel.ui.search.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage

data class MiniLogoSearchBarConfig(
    val miniLogo: UrlImage,
    override val hint: String?,
) : SearchBarConfig {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MiniLogoSearchBarConfig> = object :
            Parcelable.Creator<MiniLogoSearchBarConfig> {
            override fun createFromParcel(parcel: Parcel): MiniLogoSearchBarConfig =
                MiniLogoSearchBarConfig(
                    miniLogo = parcel.readParcelable<UrlImage>(
                        MiniLogoSearchBarConfig::class.java.classLoader,
                    ) as UrlImage,
                    hint = parcel.readString(),
                )

            override fun newArray(size: Int): Array<MiniLogoSearchBarConfig?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(miniLogo, flags)
        dest.writeString(hint)
    }

    override fun describeContents(): Int = 0
}
