/*
 * Holds a bought-together block as read from JSON and converts it into the domain BoughtTogether.
 * toBoughtTogether drops the whole block unless there are add-to-cart SKUs and at least one item.
 * It then maps each item's attributes, price, image and route, and turns the type string into a
 * BundleKind.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import app.bundle.BundleKind
import app.domain.util.orNullIfBlank
import app.domain.util.isValidUrl
import app.home.sections.ValueFilterMode

import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.BoughtTogether
import vallarel.sdk.domain.entities.sku.BoughtTogetherAttributes
import vallarel.sdk.domain.entities.sku.BoughtTogetherItem
import vallarel.sdk.router.GoToSku

/**
 * Every property has a default, so the mapper can build an empty instance and fill only the keys
 * that are present; absent keys keep these values.
 */
@JsonObject
class RestBoughtTogether(
    @JsonField(name = ["title"])
    var title: String = "",
    @JsonField(name = ["campaign"])
    var campaign: String = "",
    @JsonField(name = ["type"])
    var type: String = "",
    @JsonField(name = ["items"])
    var boughtTogetherItems: List<RestBoughtTogetherItem>? = null,
    @JsonField(name = ["add_to_cart_params"])
    var addToCartParams: RestAddToCartParams? = null,
    @JsonField(name = ["label"])
    var label: String? = null,
    @JsonField(name = ["badge"])
    var badge: RestBadge? = null,
) : RootObject() {
    /**
     * Only the exact, case-sensitive string "skus_bundle" selects SKU_BUNDLE; every other type
     * value falls to UNKNOWN.
     */
    private fun resolveKind(): BundleKind =
        when (type) {
            SKUS_BUNDLE -> BundleKind.SKU_BUNDLE
            else -> BundleKind.UNKNOWN
        }

    fun toBoughtTogether(): BoughtTogether? {
        // The elvis return leaves the whole function, so missing params or null or empty skus mean
        // no BoughtTogether is produced.
        val addToCart = addToCartParams?.takeIf { !it.skus.isNullOrEmpty() } ?: return null
        val items = boughtTogetherItems?.takeIf { it.isNotEmpty() } ?: return null

        val mappedItems = items.mapIndexed { index, restItem ->
            val attributes = restItem.attributes
            // A missing attributes object still yields an item, with id 0, no name, no image and
            // needsCartDetails false. The price is marked ONLY_VALUE only when shopCount is
            // exactly 1; a count of 0 or 3, or absent attributes, gives MINIMUM_VALUE. A blank
            // formatted price becomes null.
            val itemAttributes = BoughtTogetherAttributes(
                baseObjectId = attributes?.id ?: 0,
                name = attributes?.name,
                categoryName = attributes?.categoryName?.toProgressiveText(),
                categoryId = attributes?.categoryId,
                ratingScore = RatingScoreMapper.toRatingScore(
                    scoreValue = attributes?.reviewsScore,
                    count = attributes?.reviewsCount,
                ),
                price = Price.factory.createPrice(
                    value = attributes?.priceMin,
                    valueType = if (attributes?.shopCount == 1) ValueFilterMode.ONLY_VALUE else ValueFilterMode.MINIMUM_VALUE,
                    formattedValue = attributes?.formattedPriceMin?.orNullIfBlank(),
                ),
                needsCartDetails = attributes?.needsCartDetails ?: false,
                imgUrl = if (attributes != null && attributes.imgUrl.isValidUrl()) {
                    UrlImage(attributes.imgUrl)
                } else {
                    null
                },
            )
            // Without attributes there is no id to route to, so routeKey is null; skuContext is
            // null whenever the action, its extras or the context is missing.
            val route = attributes?.let { attrs ->
                GoToSku(
                    skuId = attrs.id,
                    skuContext = restItem.action?.extras?.skuContext?.toSkuContext(),
                )
            }
            // Only the final index is flagged: with three items, index 2 gets isLastItem true and
            // indexes 0 and 1 get false; a single item is both first and last.
            BoughtTogetherItem(
                attributes = itemAttributes,
                routeKey = route,
                isLastItem = index == items.lastIndex,
            )
        }

        return BoughtTogether(
            title = title,
            type = resolveKind(),
            items = mappedItems,
            campaign = campaign,
            addToCartParams = addToCart.toAddToCartParams(),
            label = label,
            badge = badge?.toThemedBadge(),
        )
    }

    private companion object {
        const val SKUS_BUNDLE = "skus_bundle"
    }
}
