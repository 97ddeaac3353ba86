/*
 * A shop logo backed by a URL image, parcelled by handing off entirely to the image's own writer
 * and CREATOR, so the parcel holds only the image's data.
 */
package vallarel.sdk.domain.entities.shop

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage

class ImageLogo(val urlImage: UrlImage) : ShopLogo() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        urlImage.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<ImageLogo> {
        override fun createFromParcel(parcel: Parcel): ImageLogo =
            ImageLogo(
                urlImage = UrlImage.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<ImageLogo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ImageLogo> = Creator()
    }
}
