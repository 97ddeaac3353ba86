package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.rating.RatingValue
import vallarel.sdk.domain.entities.section.item.RatingScore
import app.sections2.ButtonStyle
import app.domain.util.SizeScale
import app.domain.util.orNullIfBlank

// Builds a rating score, or null when a value is missing, negative, or a positive score has no ratings
object RatingScoreMapper {
@dc0.e_2
fun toRatingScore(
    scoreValue: Double?,
    count: Int?,
): RatingScore? {
    // Zero score with zero count is allowed, as in an item not yet rated, but score 4.5 with count
    // 0 is rejected.
    if (scoreValue == null || count == null) return null
    if (scoreValue < 0 || count < 0) return null
    if (scoreValue > 0.0 && count == 0) return null

    val rating = RatingValue.validate(scoreValue.toFloat())

    return RatingScore(
        ratingValue = rating,
        size = SizeScale.SMALL,
        style = ButtonStyle.FLAT,
        suffixLabel = count.toString().orNullIfBlank(),
        null,
    )
}
}
