/*
 * Wraps one nullable SkuReviewVote under sku_review_vote, plus the fields inherited from Response.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SkuReviewVote

@JsonObject class ResponseSkuReviewVote : Response() {
    @field:JsonField(name = ["sku_review_vote"]) var skuReviewVote: SkuReviewVote? = null
}
