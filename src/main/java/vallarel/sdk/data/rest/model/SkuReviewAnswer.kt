package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SkuReviewAnswer(@field:JsonField var text: String? = null, @field:JsonField var selected: Boolean? = null) : BaseObject() {

	fun toDomain(): vallarel.sdk.domain.entities.review.SkuReviewAnswer {
		return vallarel.sdk.domain.entities.review.SkuReviewAnswer(baseObjectId = objectId,
				text = text ?: "",
				isSelected = selected ?: false)
	}
}
