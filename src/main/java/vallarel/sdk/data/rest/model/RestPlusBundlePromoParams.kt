/*
 * REST form of the bundle promo parameters, convertible from and to the domain
 * PlusBundlePromoParams.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusBundlePromoParams

@JsonObject
class RestPlusBundlePromoParams(
    @JsonField(name = ["campaign_tag"]) var campaignTag: String? = null
) {
    /**
     * A null domain object gives a null campaignTag.
     */
    constructor(params: PlusBundlePromoParams?) : this(campaignTag = params?.campaignTag)

    fun toPlusBundlePromoParams(): PlusBundlePromoParams? {
        // A blank tag counts as absent: "  " returns null, while "spring" returns
        // PlusBundlePromoParams("spring").
        return campaignTag?.takeIf { it.isNotBlank() }?.let(::PlusBundlePromoParams)
    }
}
