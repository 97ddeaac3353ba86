/*
 * Holds the twelve colors a toggle switch needs, one for each mix of part (track, border, thumb),
 * enabled and checked, and turns an enabled/checked pair into an animated color. Each of the three
 * composable getters picks its color with the same two-level choice, enabled first and then
 * checked, and feeds it to animateColorAsState so that a state change fades instead of jumping.
 * The getters call composables, so they must run during composition, and the returned State is
 * read later, for example while drawing. equals, hashCode and toString cover all twelve colors.
 */
package ui.toggle

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Immutable
internal class ToggleSwitchColors internal constructor(
    private val uncheckedTrackColor: Color,
    private val checkedTrackColor: Color,
    private val disabledUncheckedTrackColor: Color,
    private val disabledCheckedTrackColor: Color,
    private val uncheckedBorderColor: Color,
    private val checkedBorderColor: Color,
    private val disabledUncheckedBorderColor: Color,
    private val disabledCheckedBorderColor: Color,
    private val uncheckedThumbColor: Color,
    private val checkedThumbColor: Color,
    private val disabledUncheckedThumbColor: Color,
    private val disabledCheckedThumbColor: Color,
) {
    @Composable
    fun borderColor(enabled: Boolean, checked: Boolean): State<Color> {
        // Example: enabled=false and checked=true pick disabledCheckedBorderColor, because enabled
        // is tested before checked.
        val attribute: Color = if (enabled) {
            if (checked) checkedBorderColor
            else uncheckedBorderColor
        } else {
            if (checked) disabledCheckedBorderColor
            else disabledUncheckedBorderColor
        }

        // animateColorAsState keeps its animation across recompositions at this call site and
        // moves toward the new target whenever the chosen color changes; the label only names the
        // animation for tooling.
        return animateColorAsState(
            targetValue = attribute,
            label = "ToggleSwitchBorderColorAnim"
        )
    }

    @Composable
    fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> {
        val attribute: Color = if (enabled) {
            if (checked) checkedThumbColor
            else uncheckedThumbColor
        } else {
            if (checked) disabledCheckedThumbColor
            else disabledUncheckedThumbColor
        }

        return animateColorAsState(
            targetValue = attribute,
            label = "ToggleSwitchThumbCColorAnim"
        )
    }

    /**
     * The track fill uses the same enabled-then-checked choice, animated so the fill fades between
     * states.
     */
    @Composable
    fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        val attribute: Color = if (enabled) {
            if (checked) checkedTrackColor
            else uncheckedTrackColor
        } else {
            if (checked) disabledCheckedTrackColor
            else disabledUncheckedTrackColor
        }

        return animateColorAsState(
            targetValue = attribute,
            label = "ToggleSwitchTrackColorAnim"
        )
    }

    /**
     * Two instances are equal only when all twelve colors match pairwise; the identity check
     * answers comparisons with itself at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleSwitchColors) return false

        if (uncheckedTrackColor != other.uncheckedTrackColor) return false
        if (checkedTrackColor != other.checkedTrackColor) return false
        if (disabledUncheckedTrackColor != other.disabledUncheckedTrackColor) return false
        if (disabledCheckedTrackColor != other.disabledCheckedTrackColor) return false
        if (uncheckedBorderColor != other.uncheckedBorderColor) return false
        if (checkedBorderColor != other.checkedBorderColor) return false
        if (disabledUncheckedBorderColor != other.disabledUncheckedBorderColor) return false
        if (disabledCheckedBorderColor != other.disabledCheckedBorderColor) return false
        if (uncheckedThumbColor != other.uncheckedThumbColor) return false
        if (checkedThumbColor != other.checkedThumbColor) return false
        if (disabledUncheckedThumbColor != other.disabledUncheckedThumbColor) return false
        if (disabledCheckedThumbColor != other.disabledCheckedThumbColor) return false

        return true
    }

    /**
     * Folds the twelve color hashes in the same order that equals checks them, multiplying by 31
     * at each step, so equal instances hash alike; overflow wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = uncheckedTrackColor.hashCode()
        result = 31 * result + checkedTrackColor.hashCode()
        result = 31 * result + disabledUncheckedTrackColor.hashCode()
        result = 31 * result + disabledCheckedTrackColor.hashCode()
        result = 31 * result + uncheckedBorderColor.hashCode()
        result = 31 * result + checkedBorderColor.hashCode()
        result = 31 * result + disabledUncheckedBorderColor.hashCode()
        result = 31 * result + disabledCheckedBorderColor.hashCode()
        result = 31 * result + uncheckedThumbColor.hashCode()
        result = 31 * result + checkedThumbColor.hashCode()
        result = 31 * result + disabledUncheckedThumbColor.hashCode()
        result = 31 * result + disabledCheckedThumbColor.hashCode()
        return result
    }

    /**
     * Lists every color by name in constructor order.
     */
    override fun toString(): String {
        return "ToggleSwitchColors(uncheckedTrackColor=$uncheckedTrackColor, checkedTrackColor=$checkedTrackColor, disabledUncheckedTrackColor=$disabledUncheckedTrackColor, disabledCheckedTrackColor=$disabledCheckedTrackColor, uncheckedBorderColor=$uncheckedBorderColor, checkedBorderColor=$checkedBorderColor, disabledUncheckedBorderColor=$disabledUncheckedBorderColor, disabledCheckedBorderColor=$disabledCheckedBorderColor, uncheckedThumbColor=$uncheckedThumbColor, checkedThumbColor=$checkedThumbColor, disabledUncheckedThumbColor=$disabledUncheckedThumbColor, disabledCheckedThumbColor=$disabledCheckedThumbColor)"
    }
}
