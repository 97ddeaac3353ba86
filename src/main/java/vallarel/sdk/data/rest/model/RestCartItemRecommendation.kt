/*
 * Holds one cart recommendation as received over REST and turns it into domain
 * CartRecommendationItem values. The JSON mapper fills the properties under the keys given in each
 * @JsonField. The two conversion methods read those properties differently.
 * toCartRecommendationItem builds an Essential item priced from priceMin, with title, texts and
 * rating. toRecommendationItem builds a Recommendation item priced from price, with favorite state
 * and badge. Both return null unless there is a SKU id, a main image, a name and a price above
 * zero. The class is also Parcelable, so writeToParcel and CREATOR must keep the same field order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import app.home.sections.ValueFilterMode
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.cart.CartItem
import vallarel.sdk.domain.entities.cart.CartRecommendationItem
import vallarel.sdk.domain.entities.section.Price

@JsonObject
class RestCartItemRecommendation(
    @JsonField(name = ["id"])
    var skuId: Long? = null,

    @JsonField(name = ["product_id"])
    var productId: Long? = null,

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["images"])
    var image: SkuImage? = null,

    @JsonField(name = ["display_name"])
    var name: String? = null,

    @JsonField(name = ["price_min"])
    var priceMin: Double? = null,

    @JsonField(name = ["price"])
    var price: Double? = null,

    @JsonField(name = ["action_text"])
    var actionText: String? = null,

    @JsonField(name = ["from"])
    var from: String? = null,

    @JsonField(name = ["reviewable"])
    var reviewable: Boolean? = null,

    @JsonField(name = ["reviewscore"])
    var reviewScore: Double? = null,

    @JsonField(name = ["reviews_count"])
    var reviewsCount: Int? = null,

    @JsonField(name = ["needs_cart_details"])
    var needsCartDetails: Boolean? = null,

    @JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null,

    @JsonField(name = ["subtitle"])
    var subtitle: String? = null,

    @JsonField(name = ["category_name"])
    var categoryName: String? = null,

    @JsonField(name = ["favorited"])
    var favorited: Boolean? = false,

    @JsonField(name = ["badge"])
    var badge: RestBadge? = null
) : Parcelable {
    /**
     * Returns null when skuId is null, because the let block then never runs. Each return null
     * inside the block leaves the whole function, since let is inline. Besides the id, the item
     * needs a main image, a title and a name that survive orNullIfBlank, and a price above zero.
     */
    fun toCartRecommendationItem(): CartRecommendationItem? {
        return skuId?.let { id ->
            val skuImages = image.toDomainSkuImages()

            // image may be null at this point. The item is dropped when the converted images have
            // no main image.
            val mainImage = skuImages.main ?: return null

            val title = this.title.orNullIfBlank() ?: return null

            val name = this.name.orNullIfBlank() ?: return null

            // let always returns a non-null mode, so the elvis branch is taken only when productId
            // is null. A product id of 7 gives MINIMUM_VALUE, and no product id gives ONLY_VALUE.
            val depth =
                productId?.let {
                    ValueFilterMode.MINIMUM_VALUE
                } ?: ValueFilterMode.ONLY_VALUE

            // A null result from the factory counts as 0.0, so both a missing price and a value of
            // 0.0 or below drop the item. For example, priceMin 19.9 passes and priceMin 0.0
            // returns null.
            val price = Price.factory.createPrice(priceMin, valueType = depth)
                .takeIf {
                    (it?.value ?: 0.0) > 0.0
                } ?: return null

            // The rating is kept when reviewable is true or null, and discarded only when
            // reviewable is explicitly false.
            val ratingScore = RatingScoreMapper.toRatingScore(reviewScore, reviewsCount)
                .takeIf { reviewable != false }

            // needsCartDetails falls back to false when null. Subtitle and category name are
            // optional, and each passes through orNullIfBlank.
            CartRecommendationItem(
                id,
                productId,
                name,
                campaignTracking?.toCampaignTracking(),
                mainImage,
                needsCartDetails ?: false,
                item =
                CartItem.Essential(
                    title,
                    subtitle.orNullIfBlank(),
                    categoryName.orNullIfBlank(),
                    ratingScore,
                    price
                )
            )
        }
    }

    /**
     * Uses the same id, image, name and positive-price gates as toCartRecommendationItem, with
     * three differences: no title is required, the price comes from price rather than priceMin,
     * and the review fields are not used.
     */
    fun toRecommendationItem(): CartRecommendationItem? {
        // When skuId is null this block does not run, and control falls through to the final
        // return null.
        skuId?.let { id ->
            val skuImages = image.toDomainSkuImages()

            val mainImage = skuImages.main ?: return null

            val name = this.name.orNullIfBlank() ?: return null

            val depth =
                productId?.let {
                    ValueFilterMode.MINIMUM_VALUE
                } ?: ValueFilterMode.ONLY_VALUE

            val price = Price.factory.createPrice(this.price, valueType = depth)
                .takeIf {
                    (it?.value ?: 0.0) > 0.0
                } ?: return null

            // favorited and needsCartDetails fall back to false when null. Campaign tracking and
            // badge stay null when absent.
            val favorited = this.favorited ?: false

            val campaignTracking = this.campaignTracking?.toCampaignTracking()

            val needsCartDetails = this.needsCartDetails ?: false

            val badge = this.badge?.toThemedBadge()

            return CartRecommendationItem(
                skuId = id,
                productId = productId,
                name = name,
                campaignTracking = campaignTracking,
                skuImage = mainImage,
                needsCartDetails = needsCartDetails,
                item =
                CartItem.Recommendation(price, favorited, badge)
            )
        }

        return null
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Each nullable number or boolean is written as an int flag, 0 for null and 1 for present,
     * followed by the value only when it is present. For example, skuId 42 writes 1 then 42L, and
     * a null skuId writes only 0. Strings need no flag because writeString records null itself.
     * Booleans are written as the ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (skuId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(skuId!!)
        }
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(productId!!)
        }
        parcel.writeString(title)
        // writeParcelable records the image's class along with it. campaignTracking and badge are
        // written below through their own writeToParcel, so CREATOR must read them through their
        // own CREATOR rather than readParcelable.
        parcel.writeParcelable(image, flags)
        parcel.writeString(name)
        if (priceMin == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            parcel.writeDouble(
                priceMin!!
            )
        }
        if (price == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            parcel.writeDouble(
                price!!
            )
        }
        parcel.writeString(actionText)
        parcel.writeString(from)
        if (reviewable == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            parcel.writeInt(if (reviewable!!) 1 else 0)
        }
        if (reviewScore == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            parcel.writeDouble(
                reviewScore!!
            )
        }
        if (reviewsCount == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            parcel.writeInt(
                reviewsCount!!
            )
        }
        if (needsCartDetails == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            parcel.writeInt(if (needsCartDetails!!) 1 else 0)
        }
        if (campaignTracking == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            // The safe call never skips here because the surrounding branch has already checked
            // for null.
            campaignTracking?.writeToParcel(parcel, flags)
        }
        parcel.writeString(subtitle)
        parcel.writeString(categoryName)
        if (favorited == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (favorited!!) 1 else 0)
        }
        if (badge == null) parcel.writeInt(
            0
        ) else {
            parcel.writeInt(1)
            badge?.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestCartItemRecommendation> =
            object : Parcelable.Creator<RestCartItemRecommendation> {
                // Values are read by position, in the order the constructor declares its
                // parameters and writeToParcel writes them. Moving, adding or removing a field on
                // only one side shifts every later read.
                override fun createFromParcel(parcel: Parcel): RestCartItemRecommendation =
                    RestCartItemRecommendation(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                        parcel.readString(),
                        parcel.readParcelable(
                            RestCartItemRecommendation::class.java.classLoader
                        ),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Turns the 1 or 0 int back into a Boolean.
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readDouble()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Read directly through the nested CREATOR, matching the direct
                            // writeToParcel call on the writing side.
                            RestCampaignTracking.CREATOR.createFromParcel(
                                parcel
                            )
                        },
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        if (parcel.readInt() == 0) null else RestBadge
                            .CREATOR.createFromParcel(parcel)
                    )

                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<RestCartItemRecommendation?> =
                    arrayOfNulls(size)
            }
    }
}
