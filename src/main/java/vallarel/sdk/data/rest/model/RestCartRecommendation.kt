/*
 * REST model for a cart recommendation: item and campaign tracking lists, both nullable with
 * nullable elements, plus the RootObject fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestCartRecommendation : RootObject() {
    @field:JsonField(name = ["items"])
    var items: MutableList<RestCartRecommendationItem?>? = null

    @field:JsonField(name = ["campaign_tracking"])
    var campaignTracking: MutableList<RestCampaignTracking?>? = null
}
