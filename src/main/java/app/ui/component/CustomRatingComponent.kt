/*
 * Holds a style and rating icons keyed by integer, passes null content to InAppComponent, and
 * nests the parent's toString output.
 */
package app.ui.component

import rating.RatingIcon
import style.ComponentStyle

internal class CustomRatingComponent(
    style: ComponentStyle,
    val ratingIcons: Map<Int, RatingIcon>
) : InAppComponent(null, style) {

    override fun toString(): String {
        return "CustomRatingComponent{style=" + super.toString() + ",ratingIcons=" + ratingIcons + "}"
    }
}
