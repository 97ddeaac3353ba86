/*
 * Holds a shipping cost summary that its $$JsonObjectMapper reads and writes: cost totals before
 * and after discount as strings, a help center label and article id, a title, and a list of
 * ProductShippingDetails per package.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ShippingExplanationSummary : RootObject() {

    @JsonField(name= ["total_shipping_cost"])
    open var totalShippingCost: String? = null

    @JsonField(name= ["total_shipping_cost_after_discount"])
    open var totalShippingCostAfterDiscount: String? = null

    @JsonField(name= ["help_center_label"])
    open var helpCenterLabel: String? = null

    @JsonField(name= ["help_center_article_id"])
    open var helpCenterArticleId: String? = null

    @JsonField(name= ["packages"])
    open var packages: List<ProductShippingDetails>? = null

    @JsonField(name= ["title"])
    open var title: String? = null
}
