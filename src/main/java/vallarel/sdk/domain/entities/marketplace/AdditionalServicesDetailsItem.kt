/*
 * Pairs an image with a non-blank text body and flattens both into an Android Parcel;
 * writeToParcel and CREATOR must keep the same field order, with the image's data first and the
 * content string after it.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

class AdditionalServicesDetailsItem(
    val image: UrlImage,
    val content: String
) : RootObject {

    /**
     * Throws IllegalArgumentException for a blank URL or blank content, so restoring a parcel that
     * carries blank values fails here too.
     */
    init {
        require(!image.url.isBlank())
        require(!content.isBlank())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        image.writeToParcel(dest, flags)
        dest.writeString(content)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalServicesDetailsItem> {

            override fun createFromParcel(input: Parcel) =
                AdditionalServicesDetailsItem(
                    image = UrlImage.CREATOR.createFromParcel(input),
                    content = input.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalServicesDetailsItem>(size)
        }
    }
}
