/*
 * Pairs an image url with a background color and a placement, and writes all three to a Parcel and
 * back. writeToParcel and createFromParcel must handle the fields in the same order: image, then
 * color, then the placement's enum name.
 */
package vallarel.sdk.domain.entities.media

import app.sections2.ImagePlacement
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.HexColor

class FramedUrlImage(
    val urlImage: UrlImage,
    val backgroundColor: HexColor,
    val placement: ImagePlacement
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        urlImage.writeToParcel(this, flags)
        backgroundColor.writeToParcel(this, flags)
        // Stores the enum constant's name, so the read side's valueOf throws if the name matches
        // no ImagePlacement constant.
        writeString(placement.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FramedUrlImage> =
            object : Parcelable.Creator<FramedUrlImage> {
                override fun createFromParcel(parcel: Parcel): FramedUrlImage = with(parcel) {
                    FramedUrlImage(
                        UrlImage.CREATOR.createFromParcel(this),
                        HexColor.CREATOR.createFromParcel(this),
                        ImagePlacement.valueOf(readString()!!)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<FramedUrlImage>(size)
            }
    }
}
