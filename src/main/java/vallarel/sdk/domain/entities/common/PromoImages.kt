/*
 * Holds a promotion's regular and large UrlImage pair and carries it across a Parcel by writing
 * both images inline, regular first.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A [PromoImages] represents the images of a promotion element.
 *
 * @property regular The regular image.
 * @property large The large image.
 */

class PromoImages(
    val regular: UrlImage,
    val large: UrlImage,
) : RootObject {
    override fun describeContents(): Int = 0

    /**
     * Both images go in without class names, so the reader must know their type and take them in
     * this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        regular.writeToParcel(this, flags)
        large.writeToParcel(this, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoImages) return false
        if (regular != other.regular) return false
        if (large != other.large) return false
        return true
    }

    /**
     * Combines the regular then the large hash with the usual 31 multiplier, matching the fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = regular.hashCode()
        result = 31 * result + large.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoImages> = object : Parcelable.Creator<PromoImages> {
            override fun newArray(size: Int): Array<PromoImages?> = arrayOfNulls(size)
            // Reads regular then large through UrlImage.CREATOR; swapping these lines, or the
            // writes above, would silently exchange the two images.
            override fun createFromParcel(parcel: Parcel): PromoImages = PromoImages(
                regular = UrlImage.CREATOR.createFromParcel(parcel),
                large = UrlImage.CREATOR.createFromParcel(parcel),
            )
        }
    }
}
