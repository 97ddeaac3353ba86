/*
 * Holds a cart banner's three texts and an optional icon, and writes them to an Android Parcel and
 * rebuilds them from it in the same order. The three strings are written as they are, and the icon
 * comes after a 0/1 presence flag. The creator reads them back in that order, so both sides must
 * change together.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class CartBannerCaption(
    val header: String,
    val personalizedText: String,
    val actionText: String,
    val icon: UrlImage?
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constructor requires non-null strings, so no presence flag is written for them.
        dest.writeString(header)
        dest.writeString(personalizedText)
        dest.writeString(actionText)

        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
    }

    class CartBannerCaptionParcelCreator : Parcelable.Creator<CartBannerCaption> {
        override fun createFromParcel(parcel: Parcel): CartBannerCaption {
            // The !! turns a null string into a NullPointerException instead of a banner missing
            // its text.
            val header = parcel.readString()!!
            val personalizedText = parcel.readString()!!
            val actionText = parcel.readString()!!

            // 0 means no icon was written, and 1 means the UrlImage data follows.
            val icon = if (parcel.readInt() == 0) {
                null
            } else {
                UrlImage.CREATOR.createFromParcel(parcel)
            }

            return CartBannerCaption(
                header = header,
                personalizedText = personalizedText,
                actionText = actionText,
                icon = icon
            )
        }

        override fun newArray(size: Int): Array<CartBannerCaption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartBannerCaption> = CartBannerCaptionParcelCreator()
    }
}
