/*
 * Holds the user's recommendations from JSON. getDomainRecommendations returns null if
 * recommendations is missing or yields no suggested size banner, and otherwise wraps that banner
 * with UserRecommendations.from.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import recommendations.UserRecommendations

@JsonObject
class RestUserInfo : RootObject() {
    @field:JsonField(name = ["recommendations"])
    var recommendations: RestUserRecommendations? = null

    fun getDomainRecommendations(): UserRecommendations? {
        return recommendations?.getDomainSuggestedSizeBanner()?.let { banner ->
            UserRecommendations.from(banner)
        }
    }
}
