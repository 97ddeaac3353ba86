/*
 * Holds the suggested size banner from JSON. getDomainSuggestedSizeBanner converts it through
 * toSuggestionBanner and then SuggestedSizeBanner.from, and returns null if the banner is absent
 * or its conversion returns null.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import recommendations.SuggestedSizeBanner

@JsonObject
class RestUserRecommendations : RootObject() {
    @field:JsonField(name = ["suggested_size_banner"])
    var suggestedSizeBanner: RestSuggestionBanner? = null

    fun getDomainSuggestedSizeBanner(): SuggestedSizeBanner? {
        return suggestedSizeBanner?.toSuggestionBanner()?.let { suggestion ->
            SuggestedSizeBanner.from(suggestion)
        }
    }
}
