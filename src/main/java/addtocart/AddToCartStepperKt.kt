/*
 * Draws a fixed-size circular button that shows an icon and calls onClick when tapped. While
 * disabled, it fades to half opacity and ignores taps.
 */
package addtocart

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import theme.ThemeTokens

@Composable
internal fun AddToCartStepperButton(
    imageVector: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
) {
    // animateFloatAsState hands back an animated value, so toggling isDisabled fades the alpha
    // smoothly between 1 and 0.5 instead of jumping.
    val buttonAlpha = animateFloatAsState(if (isDisabled) 0.5f else 1f)
    // Clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the circle. clickable(enabled = false) stops taps on a disabled button from reaching
    // onClick.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .alpha(buttonAlpha.value)
                .background(ThemeTokens.colors.action.primary.container)
                .clickable(enabled = !isDisabled) { onClick() }
                .size(CompactAddToCartSizes.BUTTON_SIZE),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier.padding(ThemeTokens.spacing.iconPadding),
            tint = ThemeTokens.colors.action.primary.onContainer,
        )
    }
}
