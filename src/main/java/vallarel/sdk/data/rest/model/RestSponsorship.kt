/*
 * Turns a sponsorship payload into the domain Sponsorship and carries it across Android parcels.
 * The JSON mapper fills the four nullable fields. toSponsorship then checks them and builds the
 * domain object, asking each RestSponsorshipImage to convert itself. writeToParcel and
 * SponsorshipParcelCreator must keep the same field order, because the parcel is read back
 * positionally.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import mapping.mapOrNull

import vallarel.sdk.domain.entities.common.Sponsorship

@JsonObject
class RestSponsorship(

    @field:JsonField(name = ["image"])
    var images: List<RestSponsorshipImage>? = null,

    @field:JsonField(name = ["impression_path"])
    var impressionPath: String? = null,

    @field:JsonField(name = ["click_path"])
    var clickPath: String? = null,

    @field:JsonField(name = ["advertising_badge"])
    var advertisingBadge: RestBadge? = null

) : RootObject() {


    /**
     * Returns null in three cases: images is null, mapping the images with mapOrNull gives null,
     * or clickPath is null or blank. A missing impressionPath does not block the result and
     * becomes an empty string. A null badge just leaves advertisingBadge null.
     */
    fun toSponsorship(): Sponsorship? =
        Sponsorship(
            images = images?.mapOrNull(RestSponsorshipImage::toSponsorshipImage) ?: return null,
            impressionUrl = impressionPath ?: "",
            clickUrl = clickPath?.takeIf(String::isNotBlank) ?: return null,
            advertisingBadge = advertisingBadge?.toThemedBadge()
        )


    /**
     * Parcel layout: an int flag for images (0 for null; 1 followed by the count and then each
     * image), then impressionPath, then clickPath, then a 0/1 flag followed by the badge if
     * present. For example, two images and no badge write 1, 2, image, image, string, string, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val nonNullImages = images
        if (nonNullImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nonNullImages.size)
            nonNullImages.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(impressionPath)
        dest.writeString(clickPath)
        val nonNullBadge = advertisingBadge
        if (nonNullBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nonNullBadge.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestSponsorship> = SponsorshipParcelCreator()
    }

    class SponsorshipParcelCreator : Parcelable.Creator<RestSponsorship> {
        /**
         * Reads exactly in the order writeToParcel writes. Kotlin evaluates the constructor
         * arguments left to right, so reordering them would misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel): RestSponsorship {
            return RestSponsorship(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val imagesSize = parcel.readInt()
                    // Sized from the count read just before, then filled by reading that many
                    // images in sequence.
                    ArrayList<RestSponsorshipImage>(imagesSize).apply {
                        repeat(imagesSize) {
                            add(RestSponsorshipImage.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) RestBadge.CREATOR.createFromParcel(parcel) else null
            )

        }

        override fun newArray(size: Int): Array<RestSponsorship?> {
            return arrayOfNulls(size)
        }
    }
}
