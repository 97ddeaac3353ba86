package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.data.rest.model.components.RestText

/**
 * Plain JSON model filled by its generated mapper. The mapper builds it with the no-argument
 * constructor and only assigns keys present in the input, so each default below is what an absent
 * key leaves behind. For example, a missing "product_id" leaves productId at -1 and a missing
 * "price" leaves 0.0. Unknown keys are handed to the RootObject mapper.
 */
@JsonObject
class RestSkuOffering(

	/**
	 * The identifier of the product of the offering.
	 */
	@JsonField(name = ["product_id"])
	var productId: Long = -1L,

	/**
	 * A String value that specifies the type of the offering.
	 */
	@JsonField(name = ["type"])
	var type: String = "",

	/**
	 * An array that includes important information that has to be prominently displayed to the user before he goes to purchase the offering.
	 */
	@JsonField(name = ["details"])
	var details: List<RestTextWithLeadingIcon?>? = null,

	/**
	 * A label that marks the offering with additional important detail.
	 */
	@JsonField(name = ["offering_label"])
	var restOfferingLabel: RestOfferingLabel? = null,

	/**
	 * A label that marks the offering as a deal.
	 */
	@JsonField(name = ["deals_label"])
	var dealsOfferingLabel: RestDealsOfferingLabel? = null,

	/**
	 * A boolean that specifies whether the offering is of pro shops.
	 */
	@JsonField(name = ["pro"])
	var pro: Boolean? = false,

	/**
	 * A url of an image that adds more context for the offering.
	 */
	@JsonField(name = ["icon"])
	var iconUrl: String = "",

	/**
	 * The sub-header of the offering.
	 */
	@JsonField(name = ["subheader"])
	var subHeader: OfferingSubHeader? = null,

	/**
	 * Important information that has to be prominently displayed to the user for the cart page.
	 */
	@JsonField(name = ["cart_info"])
	var cartInfo: EcommerceInfoSection? = null,

	@JsonField(name = ["shipping_info"])
	var shippingInfo: ShippingInfo? = null,

	/**
	 * An array with the available sizes of the sku.
	 */
	@JsonField(name = ["sizes"])
	var sizes: List<RestSize?>? = null,

	/**
	 * The final price of the product.
	 */
	@JsonField(name = ["price"])
	var price: Double = 0.0,

	/**
	 * The final price of the product and its currency.
	 */
	@JsonField(name = ["formatted_price"])
	var formattedPrice: String? = "",

	/**
	 * The non-discounted price of the product
	 */
	@JsonField(name = ["base_price"])
	var basePrice: Double? = 0.0,

	/**
	 * The price of the product and its currency prior to a promotional discount.
	 */
	@JsonField(name = ["formatted_base_price"])
	var formattedBasePrice: String = "",

	/**
	 * The unit price of the product
	 */
	@JsonField(name = ["unit_price"])
	var unitPrice: Double? = 0.0,

	/**
	 * The unit price of the product and its currency
	 */
	@JsonField(name = ["formatted_unit_price"])
	var formattedUnitPrice: String = "",

	/**
	 * The non-discounted unit price of the product
	 */
	@JsonField(name = ["base_unit_price"])
	var baseUnitPrice: Double? = 0.0,

	/**
	 * The non-discounted unit price and its currency
	 */
	@JsonField(name = ["formatted_base_unit_price"])
	var formattedBaseUnitPrice: String = "",

	/**
	 * An object of shop type, which corresponds to the store that the offering is provided from.
	 */
	@JsonField(name = ["shop"])
	var shop: Shop? = null,

	/**
	 * An array which contains button(s) for various actions.
	 */
	@JsonField(name = ["ctas"])
	var ctas: List<RestButton?>? = null,

	/**
	 * A text that accompanies the action buttons.
	 */
	@JsonField(name = ["ctas_subtext"])
	var ctasSubText: RestText? = null,

	/**
	 * A boolean that specifies whether the given sku can be purchased from a buy now button.
	 */
	@JsonField(name = ["express"])
	var express: Boolean = false,

	/**
	 * Loyalty Program CTA Badge.
	 */
	@JsonField(name = ["loyalty_points_badge"])
	var loyaltyPointsBadge: RestBadge? = null,

	/**
	 * Warranty info for offering.
	 */
	@JsonField(name = ["legal_warranty_details"])
	var legalWarrantyDetails: EcommerceLegalWarrantyDetails? = null,

	@JsonField(name = ["buyer_protection_details"])
	var buyerProtectionDetails: EcommerceSectionBuyerProtection? = null,

	/**
	 * A boolean that specifies whether the given sku supports same day delivery.
	 */
	@JsonField(name = ["sdd_support"])
	var sameDayDelivery: Boolean = false,

	@JsonField(name = ["automated_shop_selection_info"])
	var automatedShopSelectionInfo: RestAutomatedSelectionShopInfo? = null,

	/**
	 * A badge that described specific sku attribute
	 */
	@JsonField(name = ["badge"])
	var badge: RestBadge? = null,

	/**
	 * Has info for a promo and states whether it's applied
	 */
	@JsonField(name = ["add_to_cart_promo_container"])
	var restAddToCartPromoContainer: RestAddToCartPromoContainer? = null,

	/**
	 * A custom seller for this specific offering.
	 */
	@JsonField(name = ["seller"])
	var seller: RestSeller? = null,

	/**
	 * Pricing info per installment period
	 */
	@JsonField(name = ["installments_info"])
	var installmentInfo: RestSkuOfferingInstallmentsInfo? = null,

	@JsonField(name = ["badge_list"])
	var badgeList: List<RestBadge?>? = null
) : RootObject()
