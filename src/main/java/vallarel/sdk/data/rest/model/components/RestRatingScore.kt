/*
 * REST model for a rating score. The JSON mapper fills it, and it converts itself to the domain
 * RatingScore.
 */
package vallarel.sdk.data.rest.model.components

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.RatingScore
import vallarel.sdk.domain.entities.section.item.ReviewScore

@JsonObject
internal class RestRatingScore : RootObject() {
    @JsonField
    var count: Int? = null

    @JsonField
    var action: RestAction? = null

    @JsonField
    var value: Double? = null

    /**
     * Returns null whenever ReviewScore.create rejects the value and count pair. A missing action
     * gives a RatingScore whose action is null.
     */
    fun toRatingScore(): RatingScore? {
        val reviewScore = ReviewScore.create(value, count) ?: return null

        return RatingScore(
            reviewScore = reviewScore,
            action = action?.toAction()
        )
    }
}
