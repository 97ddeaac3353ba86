/*
 * Maps the buying-options block to the domain CartBuyingOptions, keeping the title optional.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.CartBuyingOptions

@JsonObject
class RestCartBuyingOptions(
    @JsonField(name = ["title"]) var title: RestText? = null,
    @JsonField(name = ["items"]) var items: List<RestCartBuyingOption?>? = null
) {
    /**
     * Entries are filtered before they are counted: three items with one lacking a title leave
     * two, so a result is returned, while a single survivor or null items give null.
     */
    fun toCartBuyingOptions(): CartBuyingOptions? {
        // Buying options are only offered when more than one valid option remains
        val items = items?.mapNotNull { it?.toCartBuyingOption() }?.takeIf { it.size > 1 } ?: return null
        return CartBuyingOptions(
            title = title?.toProgressiveText(),
            items = items
        )
    }
}
