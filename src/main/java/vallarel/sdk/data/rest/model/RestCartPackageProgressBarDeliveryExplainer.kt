/*
 * Holds a delivery explainer for the cart progress bar as read from JSON and converts it to the
 * domain type.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestIcon
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.cart.CartPackageProgressBarDeliveryExplainer
import vallarel.sdk.domain.entities.common.GarneBex

@JsonObject
class RestCartPackageProgressBarDeliveryExplainer {
    @JsonField(name = ["indicator_text"]) var indicatorText: RestText? = null
    @JsonField(name = ["icon"]) var icon: RestIcon? = null

    fun toDomain(): CartPackageProgressBarDeliveryExplainer? {
        // A missing indicator text, or one that is not GarneBex, drops the explainer.
        val indicatorText = indicatorText?.toProgressiveText() as? GarneBex ?: return null
        // The icon is optional: when icon is absent, the explainer is still built, with a null
        // icon.
        return CartPackageProgressBarDeliveryExplainer(indicatorText, icon?.toThemedUrlImage())
    }
}
