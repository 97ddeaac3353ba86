/*
 * Describes a sized image used by Sponsorship. It is written to and read from an Android Parcel as
 * the image, then width, height and scale.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * This is a plain class rather than a data class, so equality compares references. Width, height
 * and scale are not validated, so zero or negative values are accepted.
 */
class SponsorshipImage(
    val image: UrlImage,
    val width: Int,
    val height: Int,
    val scale: Int
) : RootObject {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.image.writeToParcel(dest, flags)
        dest.writeInt(this.width)
        dest.writeInt(this.height)
        dest.writeInt(this.scale)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SponsorshipImage> = object : Parcelable.Creator<SponsorshipImage> {
            override fun createFromParcel(parcel: Parcel): SponsorshipImage {
                return SponsorshipImage(
                    image = UrlImage.CREATOR.createFromParcel(parcel),
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    scale = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<SponsorshipImage?> = arrayOfNulls(size)
        }
    }
}
