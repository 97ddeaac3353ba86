/*
 * Maps each showcase style to the rating bar parameters used to draw it, through an exhaustive
 * when over RatingStyle.
 */
package rating

import rating2.RatingBarSize

internal data class RatingAppearance(
    val size: RatingBarSize = RatingBarSize.Medium,
    val rating: Float,
    val rightLabel: String? = null,
    val leftLabel: String? = null,
    val hasContainer: Boolean = false,
) {
    companion object {
        /**
         * SMALL, MEDIUM and LARGE differ only in size at 3.5. WITH_CONTAINER keeps the Medium
         * default with a 5 rating, a right label and a container, and BAR and SINGLE produce
         * identical defaults.
         */
        fun appearanceFor(state: RatingStyle): RatingAppearance = when (state) {
            RatingStyle.SMALL -> RatingAppearance(size = RatingBarSize.Small, rating = 3.5f)
            RatingStyle.MEDIUM -> RatingAppearance(size = RatingBarSize.Medium, rating = 3.5f)
            RatingStyle.LARGE -> RatingAppearance(size = RatingBarSize.Large, rating = 3.5f)
            RatingStyle.WITH_CONTAINER -> RatingAppearance(
                rating = 5f,
                rightLabel = "100",
                hasContainer = true,
            )

            RatingStyle.BAR -> RatingAppearance(rating = 3.5f)
            RatingStyle.SINGLE -> RatingAppearance(rating = 3.5f)
        }
    }
}
