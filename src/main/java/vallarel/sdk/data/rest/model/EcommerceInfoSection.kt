/*
 * Holds the e-commerce info block of a REST response as seven nullable nested parts, each bound to
 * a snake_case JSON key; its mapper fills whichever keys arrive.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText

/**
 * Every property defaults to null, so the mapper can start from the no-argument constructor.
 */
@JsonObject
class EcommerceInfoSection(
    @JsonField(name = ["delivery_details"]) var delivery: EcommerceSectionDelivery? = null,
    @JsonField(name = ["shipping_details"]) var shipping: EcommerceSectionShipping? = null,
    @JsonField(name = ["shipping_details_caption"]) var shippingCaption: RestText? = null,
    @JsonField(name = ["return_caption"]) var returnCaption: RestText? = null,
    @JsonField(name = ["buyer_protection_details"]) var buyerProtection: EcommerceSectionBuyerProtection? = null,
    @JsonField(name = ["legal_warranty_details"]) var legalWarranty: EcommerceLegalWarrantyDetails? = null,
    @JsonField(name = ["delivery_promise_label"]) var deliveryPromise: RestEcommerceDeliveryPromise? = null
) : RootObject()
