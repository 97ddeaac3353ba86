package rating

import actions.Action
import campaign.model.AccessibilityData

/**
 * One icon of a custom rating widget: the action run when the rating lands on it, and what
 * accessibility services read for it.
 */
internal class RatingIcon(
    val action: Action,
    val accessibilityData: AccessibilityData? = null,
) {
    override fun toString(): String = "RatingIcon(action=$action, accessibilityData=$accessibilityData)"
}
