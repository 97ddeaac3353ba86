/*
 * Holds one shop as received from the REST API and maps it to the domain Shop. The JSON mapper
 * fills these properties starting from the constructor defaults, so most text fields are never
 * null and the flags start at false. toEntity then normalises text through orNullIfBlank, gives up
 * when the name yields null, fills in defaults for missing nested parts, and collects the true
 * flags into a set of characteristics.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.shop.Shop.Characteristic as ShopCharacteristic
import vallarel.sdk.domain.entities.shop.ShopLogo
import app.domain.util.orNullIfBlank

@JsonObject
class Shop(
    @JsonField var name: String = "",
    @JsonField var description: String = "",
    @JsonField var phone: String = "",
    @JsonField(name = ["suppliers_register_title"]) var suppliersRegisterTitle: String = "",
    @JsonField(name = ["suppliers_register"]) var suppliersRegister: String = "",
    @JsonField(name = ["image_url"]) var imageUrl: String = "",
    @JsonField(name = ["latest_reviews_count"]) var latestReviewsCount: Int = 0,
    @JsonField(name = ["review_score"]) var reviewScore: Double = 0.0,
    @JsonField(name = ["payment_methods"]) var paymentMethods: PaymentMethods? = null,
    @JsonField(name = ["shipping"]) var shipping: Shipping? = null,
    @JsonField(name = ["extra_info"]) var extraInfo: ShopExtraInfo? = null,
    @JsonField(name = ["has_pickup_points"]) var hasPickupPoints: Boolean? = false,
    @JsonField(name = ["has_logo"]) var hasLogo: Boolean? = false,
    @JsonField(name = ["pro_seller"]) var proSeller: Boolean? = false,
    @JsonField(name = ["storefront"]) var storefront: RestShopStorefront? = null,
    @JsonField(name = ["checklist"]) var checklist: List<String>? = emptyList(),
    @JsonField(name = ["shop_services"]) var shopServices: List<ShopService?>? = emptyList(),
    @JsonField(name = ["shop_badge"]) var shopBadge: RestBadge? = null,
    @JsonField(name = ["store_pickup"]) var storePickup: Boolean? = false,
    @JsonField(name = ["brand_booster"]) var brandBooster: Boolean = false,
    @JsonField(name = ["advertising_badge"]) var advertisingBadge: RestBadge? = null,
    @JsonField(name = ["contactmail"]) var contactEmail: String? = null,
    @JsonField(name = ["company_name"]) var companyName: String? = null,
    @JsonField(name = ["headquarter_address"]) var headquarterAddress: String? = null,
    @JsonField(name = ["legal_disclaimer"]) var legalDisclaimer: String? = null
) : BaseObject() {


    // Nullable flags count only when exactly true, so null is treated like false. For example,
    // proSeller=true, storePickup=null and brandBooster=true give {IS_PRO_SELLER,
    // IS_BRAND_BOOSTER}.
    private fun buildFeatures(): Set<ShopCharacteristic> {
        val features = mutableSetOf<ShopCharacteristic>()
        if (this.hasPickupPoints == true) {
            features.add(ShopCharacteristic.HAS_PICKUP_POINTS)
        }
        if (this.proSeller == true) {
            features.add(ShopCharacteristic.IS_PRO_SELLER)
        }
        if (this.storePickup == true) {
            features.add(ShopCharacteristic.HAS_STORE_PICKUP)
        }
        if (this.brandBooster) {
            features.add(ShopCharacteristic.IS_BRAND_BOOSTER)
        }

        // toSet hands out a read-only copy rather than the mutable set that was built here.
        return if (features.isEmpty()) emptySet() else features.toSet()
    }

    // A null hasLogo, as left by a JSON null, is passed to ShopLogo.from as false.
    private fun buildLogo(): ShopLogo =
        ShopLogo.from(imageUrl, name, hasLogo ?: false)

    // Returns null when name yields null through orNullIfBlank, so callers must handle shops that
    // are left out.
    fun toEntity(): vallarel.sdk.domain.entities.shop.Shop? {
        val shopName = name.orNullIfBlank() ?: return null

        // shopId comes from objectId on BaseObject, which the parent mapper fills from the JSON.
        return vallarel.sdk.domain.entities.shop.Shop(
            shopId = objectId,
            name = shopName,
            description = description.orNullIfBlank(),
            phone = phone.orNullIfBlank(),
            suppliersRegisterTitle = suppliersRegisterTitle.orNullIfBlank(),
            suppliersRegister = suppliersRegister.orNullIfBlank(),
            latestReviewsCount = latestReviewsCount,
            reviewScore = reviewScore,
            paymentMethods = paymentMethods?.toEntity(),
            shipping = shipping?.toDomainShipping() ?: vallarel.sdk.domain.entities.shop.Shipping(),
            timeOnPlatform = extraInfo?.timeOnPlatform.orNullIfBlank(),
            ordersPerWeek = extraInfo?.ordersPerWeek.orNullIfBlank(),
            shopLogo = buildLogo(),
            storeFront = storefront?.toShopStorefront(),
            services = shopServices?.mapNotNull { it?.toShopService() }.orEmpty(),
            badge = shopBadge?.toThemedBadge(),
            advertingBadge = advertisingBadge?.toThemedBadge(),
            contactEmail = contactEmail?.orNullIfBlank(),
            companyName = companyName?.orNullIfBlank(),
            headquarterAddress = headquarterAddress?.orNullIfBlank(),
            legalDisclaimer = legalDisclaimer?.orNullIfBlank(),
            characteristics = buildFeatures(),
        )
    }
}
