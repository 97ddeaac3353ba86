/*
 * Wraps one nullable SkuReviewForm under the review_form key, alongside the fields inherited from
 * Response.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.SkuReviewForm

@JsonObject class ResponseSkuReviewForm : Response() {
    @field:JsonField(name = ["review_form"]) var reviewForm: SkuReviewForm? = null
}
