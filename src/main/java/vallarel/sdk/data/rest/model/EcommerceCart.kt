/*
 * Holds a cart response as mutable properties, each bound by its @JsonField name to a snake_case
 * key that the cart mapper reads and writes. Nested objects, strings and the consents list stay
 * null when their key is absent. proposals starts as an empty list and the flags start false, so
 * readers can use them without null checks. The cart mapper passes any key not matched here on to
 * RootObject's mapper, on the same instance.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class EcommerceCart : RootObject() {

    @JsonField(name = ["banner_caption"])
    var bannerCaption: CartBannerCaption? = null

    @JsonField(name = ["buying_options"])
    var buyingOptions: RestCartBuyingOptions? = null

    @JsonField(name = ["cart_level_warning"])
    var cartLevelWarning: RestCartMessage? = null

    /**
     * A non-array value under consents, JSON null included, leaves this null on parse. A null list
     * is left out entirely when the cart is serialized.
     */
    @JsonField(name = ["consents"])
    var consents: List<RestCartConsent>? = null

    @JsonField(name = ["checkout_info_message"])
    var checkoutInfoMessage: EcommerceCartMessage? = null

    /**
     * Filled by the EcommerceCartCountries mapper. A value that is not a JSON object yields null.
     */
    @JsonField(name = ["shipping_countries"])
    var shippingCountries: EcommerceCartCountries? = null

    @JsonField(name = ["loyalty_redemption"])
    var loyaltyRedemption: LoyaltyRedemptionBundle? = null

    @JsonField(name = ["plus_explanation_modal"])
    var plusExplanationModal: RestPlusExplanationModal? = null

    /**
     * A collection of proposals for this cart.
     */
    @JsonField(name = ["proposals"])
    var proposals: List<CartProposal> = emptyList()

    @JsonField(name = ["recipe_recommendations_url"])
    var recipeRecommendationsUrl: String? = null

    @JsonField(name = ["saved_line_items_info"])
    var savedLineItemsInfo: RestSavedLineItemsInfo? = null

    @JsonField(name = ["selected_proposal"])
    var selectedProposal: String? = null

    /**
     * Determines whether cart recommended skus should be displayed in Cart page.
     */
    @JsonField(name = ["show_recommended_skus"])
    var showRecommendedSkus: Boolean = false

    /**
     * Determines whether cart recommended categories should be displayed in Cart page.
     */
    @JsonField(name = ["show_recommended_categories"])
    var showRecommendedCategories: Boolean = false

    /**
     * Like the other five flags, this is always written on serialize, so after a round trip an
     * absent key and an explicit false look the same.
     */
    @JsonField(name = ["show_help"])
    var showHelp: Boolean = false

    /**
     * Determines whether skus of the same merchant should be displayed in Cart page.
     */
    @JsonField(name = ["show_same_merchant_skus"])
    var showSameMerchantSkus: Boolean = false

    @JsonField(name = ["plus_available"])
    var plusAvailable: Boolean = false

    @JsonField(name = ["plus_enabled"])
    var plusEnabled: Boolean = false

    @JsonField(name = ["unavailable_error_message"])
    var unavailableErrorMessage: String? = null
}
