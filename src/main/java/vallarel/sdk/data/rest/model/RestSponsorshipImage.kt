/*
 * Holds one sized sponsorship image from the payload, converts it to the domain SponsorshipImage
 * and parcels it field by field. Each nullable Int is parcelled as a presence flag, optionally
 * followed by its value. The creator must read these back in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.common.SponsorshipImage
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class RestSponsorshipImage(

    @field:JsonField(name = ["url"])
    var imageUrl: String? = null,

    @field:JsonField(name = ["width"])
    var width: Int? = null,

    @field:JsonField(name = ["height"])
    var height: Int? = null,

    @field:JsonField(name = ["scale"])
    var scale: Int? = null

) : RootObject() {


    /**
     * Yields null when UrlImage.factory.create returns null for imageUrl, or when any of width,
     * height or scale is null. A domain image therefore always has all three dimensions.
     */
    fun toSponsorshipImage(): SponsorshipImage? =
        SponsorshipImage(
            image = UrlImage.factory.create(imageUrl) ?: return null,
            width = width ?: return null,
            height = height ?: return null,
            scale = scale ?: return null
        )

    /**
     * Order is imageUrl, then width, height and scale, each as a flag (0 for null, 1 for present)
     * plus the value. For example, width 300 with null height and scale writes 1, 300, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        val nonNullWidth = width
        if (nonNullWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nonNullWidth)
        }
        val nonNullHeight = height
        if (nonNullHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nonNullHeight)
        }
        val nonNullScale = scale
        if (nonNullScale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nonNullScale)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSponsorshipImage> = SponsorshipImageParcelCreator()
    }

    class SponsorshipImageParcelCreator : Parcelable.Creator<RestSponsorshipImage> {
        /**
         * Each dimension argument reads the flag first and reads the value only when the flag is
         * non-zero. This mirrors writeToParcel and depends on left-to-right argument evaluation.
         */
        override fun createFromParcel(parcel: Parcel): RestSponsorshipImage {
            return RestSponsorshipImage(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RestSponsorshipImage?> {
            return arrayOfNulls(size)
        }
    }
}
