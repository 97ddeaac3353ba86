/*
 * Holds a parsed recommendations section, filled by its JSON mapper, and turns it into a
 * SkuRecommendations. The conversion returns null when the section has no layout or no items.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.sku.SkuRecommendations

/**
 * Data model class that maps and holds the data returned for [Sku] recommendations
 */
@Parcelize
@JsonObject
class RestSkuRecommendations(
    @field:JsonField(name = ["title"])
    override var title: String? = "",

    @field:JsonField(name = ["supertitle"])
    var supertitle: String? = "",

    @field:JsonField(name = ["items"])
    override var items: List<Sku>? = emptyList(),

    @field:JsonField(name = ["show_more_action"])
    var showMoreAction: RestSkuSectionShowMore? = null,

    @field:JsonField(name = ["position"])
    var position: String? = "",

    @field:JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null,

    @field:JsonField(name = ["advertising_badge"])
    var advertisingBadge: RestBadge? = null,

    @field:JsonField(name = ["sku_screen_layout"])
    var screenLayout: SkuScreenLayout? = null
) : RootObject(), SkuSection<Sku> {

    // skip it
    override var enabled: Boolean? = false

    /**
     * Converts from [RestSkuRecommendations] to [SkuRecommendations].
     */
    fun toSkuRecommendations(
        defaultScreenLayout: vallarel.sdk.domain.entities.sku.SkuScreenLayout?
    ): SkuRecommendations? {
        // Uses this section's own layout first, then the caller's default. With neither, the whole
        // section is dropped.
        val skuScreenLayout = this.screenLayout?.toDomain() ?: defaultScreenLayout ?: return null
        // A null or empty list also drops the section, which is why items!! below cannot throw.
        if (items.isNullOrEmpty()) return null
        return SkuRecommendations(
            title = title.orEmpty(),
            superTitle = supertitle.orEmpty(),
            orientation = if (position == "top") {
                // Only the exact value "top" gives HORIZONTAL. "TOP", "", null and any other value
                // fall through to VERTICAL.
                SkuRecommendations.Orientation.HORIZONTAL
            } else {
                SkuRecommendations.Orientation.VERTICAL
            },
            values = items!!.mapNotNull { itemRest ->
                itemRest?.let {
                    // mapNotNull drops null elements, so values can be shorter than items. It is
                    // even empty when every element is null.
                    it.toDomainSku()
                }
            }, // list won't contain nulls
            showMoreAction = showMoreAction?.toShowMoreAction(),
            screenLayout = skuScreenLayout,
            campaignTracking = campaignTracking?.toCampaignTracking(),
            advertisingBadge = advertisingBadge?.toThemedBadge()
        )
    }
}
