/*
 * Describes a product as received over REST, with LoganSquare field bindings and non-null
 * defaults, and converts it into the domain Product.
 */
package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import app.home.sections.ValueFilterMode
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.util.HtmlStringTypeConverter
import vallarel.sdk.domain.entities.section.Price

/**
 * Defaults apply whenever a key is missing from the JSON: ids start at -1, strings and lists
 * empty, expenses and price 0.0, while shop, skuContext, originalPrice and initialPrice start as
 * null.
 */
@JsonObject
class Product(
    @JsonField(typeConverter = HtmlStringTypeConverter::class) var name: String? = "",
    @JsonField(name = ["sku_id"]) var skuId: Long? = -1,
    @JsonField(name = ["shop_id"]) var shopId: Long? = -1,
    @JsonField(name = ["category_id"]) var categoryId: Long? = -1,
    @JsonField(name = ["click_url"]) var clickUrl: String? = "",
    @JsonField var expenses: Double? = 0.0,
    @JsonField(name = ["formatted_expenses"]) var formattedExpenses: String? = "",
    @JsonField(name = ["details"]) var details: List<RestProductDetail?>? = emptyList(),
    @JsonField var sizes: List<ProductSize?>? = emptyList(),
    @JsonField var color: String? = "",
    @JsonField var price: Double? = 0.0,
    @JsonField(name = ["formatted_price"]) var formattedPrice: String? = "",
    @JsonField var shop: Shop? = null,
    // Ecommerce
    @JsonField(name = ["marketplace"]) var marketplace: Boolean? = false,
    @JsonField(name = ["ecommerce_available"]) var ecommerceAvailable: Boolean? = false,
    @JsonField(name = ["sku_context"]) var skuContext: RestSkuContext? = null,
    @JsonField(name = ["original_price"]) var originalPrice: Double? = null,
    @JsonField(name = ["formatted_original_price"]) var formattedOriginalPrice: String? = "",
    @JsonField(name = ["initial_price"]) var initialPrice: Double? = null,
    @JsonField(name = ["formatted_initial_price"]) var formattedInitialPrice: String? = "",
) : BaseObject() {

    /**
     * The caller supplies the domain shop, so the shop and shopId parsed here are not converted.
     * Null ids become 0, and null details or sizes become empty lists; null entries and entries
     * whose conversion returns null are dropped. expenses and price must yield a Price, with a
     * null amount counted as 0.0, while originalPrice uses ONLY_VALUE and may stay null. For
     * example, price 12.5 with initial_price 15.0 passes both numbers to Price.createPrice along
     * with the formatted strings run through orNullIfBlank.
     */
    fun toDomain(shop: vallarel.sdk.domain.entities.shop.Shop) = vallarel.sdk.domain.entities.product.Product(
        baseObjectId = objectId,
        name = name.orEmpty(),
        skuId = skuId ?: 0,
        categoryId = categoryId ?: 0,
        details = details.orEmpty().mapNotNull { it?.toProductDetail() },
        clickUrl = clickUrl.orEmpty(),
        expenses = Price.createPrice(
            value = expenses ?: 0.0,
            formattedValue = formattedExpenses?.orNullIfBlank()
        )!!,
        sizes = sizes.orEmpty().mapNotNull { it?.toSize() },
        price = Price.createPrice(
            value = price ?: 0.0,
            initialValue = initialPrice,
            formattedValue = formattedPrice.orNullIfBlank(),
            formattedInitialValue = formattedInitialPrice.orNullIfBlank()
        )!!,
        shop = shop,
        isMarketplace = marketplace ?: false,
        isEcommerceAvailable = ecommerceAvailable ?: false,
        originalPrice = Price.createPrice(
            value = originalPrice,
            valueType = ValueFilterMode.ONLY_VALUE,
            formattedValue = formattedOriginalPrice.orNullIfBlank()
        ),
        skuContext = skuContext?.toSkuContext(),
    )
}
