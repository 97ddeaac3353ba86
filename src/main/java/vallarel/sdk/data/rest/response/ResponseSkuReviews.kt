/*
 * Carries a nullable list of UserReview under the reviews key, plus the Response fields.
 */
package vallarel.sdk.data.rest.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.UserReview

@JsonObject class ResponseSkuReviews : Response() {
    @JvmField @field:JsonField var reviews: ArrayList<UserReview>? = null
}
