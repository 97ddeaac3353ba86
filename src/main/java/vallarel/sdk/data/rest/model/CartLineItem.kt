/*
 * Holds one cart line item as exchanged with the REST layer: identifiers for the SKU, product,
 * family and shop, quantity with its limit and label, size and assortment choices, costs and
 * prices both as numbers and as preformatted text, deal and badge data, nested actions, a
 * recommendation and links. Each property's JSON key comes from its @JsonField annotation. The
 * mapper in the sibling file builds an instance with the no-argument constructor and then assigns
 * properties one key at a time, so each default below is exactly what a property holds when its
 * key is absent from the payload. Deal and price amounts are nullable Double or Boolean so that an
 * absent value stays distinguishable from zero or false.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class CartLineItem(
    @JvmField
    @JsonField(name = ["sku_id"])
    var skuId: Long = -1,

    @JvmField
    @JsonField(name = ["name"])
    var name: String? = null,

    @JvmField
    @JsonField(name = ["sku_image"])
    var skuImage: String? = null,

    @JvmField
    @JsonField(name = ["quantity"])
    var quantity: Int = 0,

    @JvmField
    @JsonField(name = ["shop_name"])
    var shopName: String? = null,

    @JvmField
    @JsonField(name = ["total_cost"])
    var totalCost: Double = 0.0,

    @JsonField(name = ["formatted_total_cost"])
    var formattedTotalCost: String? = null,

    @JvmField
    @JsonField(name = ["family_id"])
    var familyId: Long = 0,

    @JvmField
    @JsonField(name = ["shop_id"])
    var shopId: Long = -1,

    @JvmField
    @JsonField(name = ["display_size"])
    var displaySize: String? = null,

    @JvmField
    @JsonField(name = ["size_select_label"])
    var sizeSelectLabel: String? = null,

    @JvmField
    @JsonField(name = ["size"])
    var size: String? = null,

    @JvmField
    @JsonField(name = ["max_quantity"])
    var maxQuantity: Int = 0,

    @JvmField
    @JsonField(name = ["quantity_label"])
    var quantityLabel: String? = null,

    @JvmField
    @JsonField(name = ["marketplace"])
    var marketplaceProduct: Boolean = false,

    @JvmField
    @JsonField(name = ["product_id"])
    var productId: Long = -1,

    @JvmField
    @JsonField(name = ["assortments"])
    var assortments: List<RestAssortment>? = null,

    @JvmField
    @JsonField(name = ["assortments_prompt"])
    var assortmentsPrompt: String? = null,

    @JvmField
    @JsonField(name = ["assortments_group"])
    var assortmentsGroup: String? = null,

    @JsonField(name = ["mobile_app_censored"])
    var mobileAppCensored: Boolean = false,

    @JsonField(name = ["message"])
    var message: LineItemMessage? = null,

    @JsonField(name = ["has_ecommerce_deal"])
    var hasEcommerceDeal: Boolean? = null,

    @JsonField(name = ["ecommerce_deal_applied"])
    var ecommerceDealApplied: Boolean? = null,

    @JsonField(name = ["deal_total_cost"])
    var dealTotalCost: Double? = null,

    @JsonField(name = ["formatted_deal_total_cost"])
    var formattedDealTotalCost: String? = null,

    @JsonField(name = ["initial_total_cost"])
    var initialTotalCost: Double? = null,

    @JsonField(name = ["formatted_initial_total_cost"])
    var formattedInitialTotalCost: String? = null,

    @JsonField(name = ["badge"])
    var badge: RestBadge? = null,

    @JsonField(name = ["badges"])
    var badges: List<RestBadge>? = null,

    @JsonField(name = ["loyalty_points_badge"])
    var loyaltyBadge: RestBadge? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null,

    @JsonField(name = ["additional_services_section"])
    var additionalServicesSection: RestAdditionalServiceSection? = null,

    @JsonField(name = ["category_id"])
    var categoryId: Int? = null,

    @JsonField(name = ["in_place_recommendation"])
    var essentialRecommendation: RestCartItemRecommendation? = null,

    @JsonField(name = ["allows_to_save_for_later"])
    var allowsSaveForLater: Boolean = false,

    @JsonField(name = ["deals_banner"])
    var dealsBanner: RestCartDealsBanner? = null,

    @JsonField(name = ["deals_badge"])
    var dealsBadge: RestExtendedBadge? = null,

    @JsonField(name = ["price"])
    var price: Double? = null,

    @JsonField(name = ["formatted_price"])
    var formattedPrice: String? = null,

    @JsonField(name = ["initial_price"])
    var initialPrice: Double? = null,

    @JsonField(name = ["formatted_initial_price"])
    var formattedInitialPrice: String? = null,

    @JsonField(name = ["links"])
    var links: List<RestCartLineItemLink>? = null,

    @JsonField(name = ["additional_services_action"])
    var additionalServiceAction: RestAction? = null
) : CartInfoType()
