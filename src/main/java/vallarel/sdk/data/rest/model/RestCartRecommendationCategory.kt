/*
 * Carries a cart recommendation category's optional action and campaign tracking, read from the
 * JSON keys action and campaign_tracking, on top of RootObject's fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class RestCartRecommendationCategory(
    @field:JsonField(name = ["action"])
    var action: RestAction? = null,

    @field:JsonField(name = ["campaign_tracking"])
    var campaignTracking: RestCampaignTracking? = null
) : RootObject()
