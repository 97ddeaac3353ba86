/*
 * Top bar variant showing a logo image with an optional caption. The logo is written through
 * UrlImage's own writer. After it comes a 0 or 1 flag, then the caption only when one is present.
 * LogoTopBarCreator reads these back in the same order.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class LogoTopBar(
    val logo: UrlImage,
    val caption: NonBlankString?,
) : TopBarType {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        logo.writeToParcel(dest, flags)
        // The flag tells the creator whether a caption follows, because NonBlankString is written
        // without a null marker.
        when (caption) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                caption.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoTopBar> = LogoTopBarCreator()
    }

    class LogoTopBarCreator : Parcelable.Creator<LogoTopBar> {
        override fun createFromParcel(parcel: Parcel): LogoTopBar {
            val logo = UrlImage.CREATOR.createFromParcel(parcel)
            // A flag of 0 yields no caption, and any other value reads a NonBlankString.
            val caption = when (parcel.readInt()) {
                0 -> null
                else -> NonBlankString.CREATOR.createFromParcel(parcel)
            }
            return LogoTopBar(logo, caption)
        }

        override fun newArray(size: Int): Array<out LogoTopBar?> = arrayOfNulls(size)
    }
}
