/*
 * Describes a sponsorship with one or more images, impression and click URLs and an optional
 * advertising badge, and converts it to and from an Android Parcel. The constructor checks its
 * inputs. Because createFromParcel calls that constructor, the same checks run on every read.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class Sponsorship(
    val images: List<SponsorshipImage>,
    val impressionUrl: String,
    val clickUrl: String,
    val advertisingBadge: ThemedBadge?
) : RootObject {

    /**
     * require throws IllegalArgumentException for an empty image list or a blank clickUrl.
     * impressionUrl is not checked and may be blank.
     */
    init {
        require(images.isNotEmpty())
        require(clickUrl.isNotBlank())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(images.size)
        images.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(impressionUrl)
        dest.writeString(clickUrl)
        if (advertisingBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertisingBadge.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sponsorship> {
            override fun createFromParcel(parcel: Parcel): Sponsorship {
                val imagesLength = parcel.readInt()
                val images = ArrayList<SponsorshipImage>(imagesLength)
                repeat(imagesLength) {
                    images.add(SponsorshipImage.CREATOR.createFromParcel(parcel))
                }
                return Sponsorship(
                    images = images,
                    impressionUrl = parcel.readString()!!,
                    clickUrl = parcel.readString()!!,
                    advertisingBadge = parcel.readInt().takeUnless { it == 0 }
                        ?.let { ThemedBadge.CREATOR.createFromParcel(parcel) },
                )
            }

            override fun newArray(size: Int): Array<Sponsorship?> = arrayOfNulls(size)
        }
    }
}
