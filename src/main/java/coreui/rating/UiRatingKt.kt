package coreui.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.sections2.ButtonStyle
import app.domain.util.SizeScale
import rating2.RatingBar
import rating2.RatingBarDefaults
import vallarel.sdk.domain.entities.section.item.RatingScore

/**
 * Small rating bar for a plain rating value.
 */
@Composable
fun UiRating(
    rating: Float,
    modifier: Modifier = Modifier,
    suffixLabel: String? = null
) {
    // Plain ratings always use the small size and never show a prefix.
    RatingBar(
        rating = rating,
        size = SizeScale.SMALL.toRatingSize(),
        modifier = modifier,
        rightLabel = suffixLabel,
        leftLabel = null
    )
}


/**
 * Wrapper of [RatingBar] component. It converts Domain rating into UI representation.
 *
 * @param ratingScore the rating object
 * @param modifier the modifier to apply to this component
 */

@Composable
fun UiRating(
    ratingScore: RatingScore,
    modifier: Modifier = Modifier
) {
    // The style decides the extras. FLAT shows the prefix label, and FILLED adds the default
    // container. Any other style gets neither.
    RatingBar(
        rating = ratingScore.ratingValue.value,
        size = ratingScore.size.toRatingSize(),
        modifier = modifier,
        style = RatingBarDefaults.style(),
        rightLabel = ratingScore.suffixLabel?.value,
        leftLabel = ratingScore.prefixLabel?.value.takeIf {
            // The prefix becomes null for every style except FLAT.
            ratingScore.style == ButtonStyle.FLAT
        },
        containerStyle = if (ratingScore.style == ButtonStyle.FILLED) {
            RatingBarDefaults.containerStyle()
        } else {
            // A null container means the bar is drawn without a background container.
            null
        }
    )
}
