/*
 * Carries a country-coded promo title, description and optional image, and converts it to and from
 * an Android Parcel. writeToParcel and InternationalPromoInfoCreator must agree on one field
 * order: the three strings, then an int flag, then the image's own fields only when the flag is
 * not 0.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Represents the International Promotional info data.
 */
data class InternationalPromoInfo(
    val countryCode: String,
    val title: String,
    val description: String,
    val image: UrlImage?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryCode)
        dest.writeString(title)
        dest.writeString(description)
        
        // The image is nullable, so an int flag comes before it; the creator reads this flag to
        // learn whether UrlImage fields follow.
        if (image == null) {
            dest.writeInt(0) // null indicator
        } else {
            dest.writeInt(1) // non-null indicator
            image.writeToParcel(dest, flags)
        }
    }

    /**
     * Companion required to generate the Parcelable
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternationalPromoInfo> =
            InternationalPromoInfoCreator()
    }

    class InternationalPromoInfoCreator : Parcelable.Creator<InternationalPromoInfo> {
        override fun createFromParcel(parcel: Parcel): InternationalPromoInfo {
            val countryCode = parcel.readString()!!
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            
            val hasImage = parcel.readInt()
            // Any nonzero flag counts as present, though writeToParcel only ever writes 1.
            val image = if (hasImage == 0) {
                null
            } else {
                UrlImage.CREATOR.createFromParcel(parcel)
            }
            
            return InternationalPromoInfo(countryCode, title, description, image)
        }

        override fun newArray(size: Int): Array<InternationalPromoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
