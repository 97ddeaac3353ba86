package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestButton
import vallarel.sdk.domain.entities.cart.CartPackageDelivery
import vallarel.sdk.domain.entities.cart.CartPackageOption
import vallarel.sdk.domain.entities.cart.CartPackageOptions
import vallarel.sdk.domain.entities.cart.Express
import vallarel.sdk.domain.entities.cart.General
import app.domain.util.orNullIfBlank
import mapping.mapItems as ListMapper

@JsonObject
class CartPackage {
    @JsonField(name = ["id"])
    var id: String? = null

    @JsonField(name = ["shop_name"])
    var shopName: String? = null

    @JsonField(name = ["delivery_details"])
    var deliveryDetails: RestCartPackageDeliveryDetails? = null

    @JsonField(name = ["items"])
    var items: MutableList<CartLineItem>? = null

    @JsonField(name = ["storefront"])
    var storefront: RestShopStorefront? = null

    @JsonField(name = ["time_limit"])
    var timeLimit: String? = null

    @JsonField(name = ["progress_bar_info"])
    var progressBarInfo: RestCartPackageProgressBarInfo? = null

    @JsonField(name = ["see_more_products"])
    var seeMoreProducts: RestButton? = null

    @JsonField(name = ["options"])
    var options: MutableList<RestCartPackageOption?>? = null

    /**
     * Each `?: return null` inside the constructor arguments ends the whole call, so an id of "  "
     * gives null instead of a package. Lines and options are converted through ListMapper with the
     * companion's function references.
     */
    fun toDomain(): vallarel.sdk.domain.entities.cart.CartPackage? {
        return vallarel.sdk.domain.entities.cart.CartPackage(
            id = id.orNullIfBlank() ?: return null,
            shopName = shopName.orNullIfBlank() ?: return null,
            lineItems = (items?.ListMapper(::toDomainLineItem) ?: return null),
            delivery = buildDelivery(deliveryDetails, timeLimit?.toLongOrNull()),
            cartPackageProgressBarInfo = progressBarInfo?.toDomain(),
            options = options?.ListMapper(::toDomainOption)?.let { CartPackageOptions(it) },
            seeStorefrontProducts = seeMoreProducts?.toThemedButton()
        )
    }

    /**
     * With no details or no text there is no title, and the result is null. The subtext stays
     * optional. Example: a time_limit of "3600" reaches here as 3600 and gives Express(3600),
     * while "0", "-5" or "abc" (which toLongOrNull turns into null) give General.
     */
    private fun buildDelivery(details: RestCartPackageDeliveryDetails?, timeLimit: Long?): CartPackageDelivery? {
        val title = details?.text?.toProgressiveText() ?: return null
        return CartPackageDelivery(
            text = title,
            subText = details.subtext?.toProgressiveText(),
            // A positive time limit marks an express delivery
            type = if (timeLimit != null && timeLimit > 0) {
                Express(timeLimit)
            } else {
                General
            }
        )
    }

    private companion object {
        private fun toDomainLineItem(item: CartLineItem) = item.toCartLineItem()

        private fun toDomainOption(option: RestCartPackageOption?): CartPackageOption? = option?.toDomain()
    }
}
