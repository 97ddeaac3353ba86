/*
 * Holds a rating's JSON fields and converts them into the domain Rating, returning null when the
 * score or style can't be used.
 */
package vallarel.sdk.data.rest.model.components

import app.domain.util.orNullIfBlank
import app.parsing.ButtonAppearance
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.common.Rating
import vallarel.sdk.domain.entities.rating.RatingValue
import vallarel.sdk.domain.entities.section.item.RatingScore

@JsonObject
class RestRating {
	@JsonField(name = ["value"])
	var value: Float? = null

	@JsonField(name = ["action"])
	var action: RestAction? = null

	@JsonField(name = ["size"])
	var size: String? = null

	@JsonField(name = ["style"])
	var style: String? = null

	@JsonField(name = ["left_label"])
	var leftLabel: String? = null
	
	@JsonField(name = ["right_label"])
	var rightLabel: String? = null

	fun toRating(): Rating? {
		// The value must be present, non-negative and accepted by RatingValue.validate. For
		// example, -1 or a missing value returns null before anything else is checked.
		val value = this.value
			?.takeIf { it >= 0f }
			?.let { RatingValue.validate(it) }
			?: return null
		return Rating(
			score = RatingScore(
				value,
				ButtonAppearance.parseSize(size),
				ButtonAppearance.parseStyle(style) ?: return null,
				rightLabel?.orNullIfBlank(),
				leftLabel?.orNullIfBlank()
			),
			action = action?.toAction()
		)
	}
}
