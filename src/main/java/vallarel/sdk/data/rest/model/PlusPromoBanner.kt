package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.common.GarneBex

@JsonObject
class PlusPromoBanner(
        @JsonField(name = ["title"])
        var title: RestText? = null,

        @JsonField(name = ["subtitle"])
        var subTitle: RestText? = null,

        @JsonField(name = ["plus_bundle_promo_params"])
        var plusBundlePromoParams: RestPlusBundlePromoParams? = null
) : RootObject() {

    /**
     * Returns null unless both title and subtitle convert to GarneBex; the promo params alone
     * may be null.
     */
    fun toDomain(): vallarel.sdk.domain.entities.sku.shippinginfo.PlusPromoBanner? {
        // Title is checked first, so a missing title returns null before the subtitle is
        // converted. A non-GarneBex result also fails the safe cast and gives null.
        val title = this.title?.toProgressiveText() as? GarneBex
                ?: return null

        val subtitle = this.subTitle?.toProgressiveText() as? GarneBex
                ?: return null

        // The fully qualified name is needed because the domain class has the same simple name as
        // this class.
        return vallarel.sdk.domain.entities.sku.shippinginfo.PlusPromoBanner(
                title,
                subtitle,
                plusBundlePromoParams?.toPlusBundlePromoParams()
        )
    }
}
