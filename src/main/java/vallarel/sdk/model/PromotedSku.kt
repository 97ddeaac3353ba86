/*
 * SKU variant adding an image URL, review score, review count and a badge. Its helpers turn these
 * fields, together with Sku's price, currency and discount, into domain values. Parcelling keeps
 * only a marker, so an unparcelled instance has all-default fields.
 */
package vallarel.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestBadge
import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.home.Price
import vallarel.sdk.domain.entities.home.ReviewScore
import vallarel.sdk.domain.entities.media.UrlImage

@JsonObject
class PromotedSku : Sku() {

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null

    @JsonField(name = ["reviews_score"])
    var reviewsScore: Double? = null

    @JsonField(name = ["reviews_count"])
    var reviewsCount: Int? = null

    @JsonField(name = ["badge"])
    var badge: RestBadge? = null

    /**
     * When badge is null, all three arguments passed to Badge.create are null.
     */
    fun toBadge(): Badge = Badge.create(
        badge?.text(), badge?.color(), badge?.imageUrl()
    )

    /**
     * A null, empty or whitespace-only URL such as "  " gives no image.
     */
    fun toImage(): UrlImage? = if (imageUrl.isNullOrBlank()) null else UrlImage(imageUrl!!)

    /**
     * price, currency and discount come from Sku.
     */
    fun toPrice(): Price = Price.create(price, currency, discount)

    fun toReviewScore(): ReviewScore = ReviewScore.create(reviewsScore, reviewsCount)

    override fun describeContents(): Int = 0

    // Only a marker is parcelled; the properties are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotedSku> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<PromotedSku> {
            override fun createFromParcel(parcel: Parcel): PromotedSku {
                // Reads the marker to match writeToParcel's layout, then returns a fresh instance,
                // so no field values survive a parcel round trip.
                parcel.readInt()
                return PromotedSku()
            }

            override fun newArray(size: Int): Array<PromotedSku?> = arrayOfNulls(size)
        }
    }
}
