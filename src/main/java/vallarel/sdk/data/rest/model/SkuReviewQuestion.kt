package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SkuReviewQuestion : BaseObject() {

  @JsonField
  var text: String? = null

  @JsonField
  var type: String? = null

  @JsonField
  var answers: List<SkuReviewAnswer>? = null

  /**
   * The domain id does not come from any parsed id. Missing text and type become empty strings,
   * and missing answers become an empty list.
   */
  fun toDomain(): vallarel.sdk.domain.entities.review.SkuReviewQuestion = vallarel.sdk.domain.entities.review.SkuReviewQuestion(
    baseObjectId = -1L, // placeholder id
    text = this.text ?: "",
    type = this.type ?: "",
    answers = this.answers?.map { it.toDomain() } ?: emptyList()
  )
}
