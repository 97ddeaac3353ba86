/*
 * Holds the caption text for shipping, read from and written to JSON by
 * ShippingCaption$$JsonObjectMapper: plain and formatted text, link text and URL, a tooltip
 * caption and value, and optional nested plus bundle promo params.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Every String property starts as an empty string, not null, so the no-argument ShippingCaption()
 * the mapper builds is usable as is; only plusBundlePromoParams may be null.
 */
@JsonObject
class ShippingCaption(
        @JsonField(name = ["text"])
        open var text: String = "",

        @JsonField(name=["text_formatted"])
        open var textFormatted: String = "",

        @JsonField(name= ["link_text"])
        open var linkText: String = "",

        @JsonField(name= ["link_text_formatted"])
        open var linkTextFormatted: String = "",

        @JsonField(name = ["link_url"])
        open var linkUrl: String = "",

        @JsonField(name = ["tooltip_caption"])
        open var tooltipCaption: String = "",

        @JsonField(name= ["tooltip_value"])
        open var tooltipValue: String = "",

        @JsonField(name= ["plus_bundle_promo_params"])
        open var plusBundlePromoParams: RestPlusBundlePromoParams? = null) : RootObject()
