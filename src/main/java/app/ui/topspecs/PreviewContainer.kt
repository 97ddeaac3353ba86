package app.ui.topspecs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import theme.VallarelThemeTokens

/**
 * A [Box] aligned to the bottom of its parent, filled with a vertical gradient
 * of [overlayColors] and with rounded top corners.
 */
@Composable
private fun BoxScope.BottomGradientOverlay(overlayColors: List<Color>, modifier: Modifier = Modifier) {
    // startY of 0 anchors the gradient to the overlay's top edge, so the first color shows at the
    // top and the last at the bottom.
    val gradient = Brush.verticalGradient(colors = overlayColors, startY = 0f)
    Box(
        modifier = modifier
            .align(Alignment.BottomCenter)
            .background(
                brush = gradient,
                shape = RoundedCornerShape(
                    topStart = VallarelThemeTokens.spacing.medium,
                    topEnd = VallarelThemeTokens.spacing.medium,
                ),
            ),
    )
}

/**
 * Preview card with:
 * - [content] laid out in a horizontally centered column at the top of the container.
 * - A gradient overlay at the bottom of the container.
 * - [buttonContent] drawn on top of both.
 *
 * @param overlayColors colors for the vertical gradient of the overlay.
 * @param buttonContent content drawn above the overlay.
 * @param modifier Modifier for the outer container.
 * @param content content of the card.
 */
@Composable
public fun PreviewContainer(
    overlayColors: List<Color>,
    buttonContent: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Children are stacked in declaration order: content first, overlay over it, button on top.
    Box(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The content column's height is bounded between 300dp and 350dp, so the box is at least
        // 300dp tall unless the caller's modifier limits it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = CardDimens.sizeMedium, max = CardDimens.sizeLarge)
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
        // At 180dp the overlay covers at most the lower part of the content, which is at least
        // 300dp tall.
        BottomGradientOverlay(
            modifier = Modifier
                .fillMaxWidth()
                .height(CardDimens.sizeSmallest)
                .align(Alignment.BottomCenter),
            overlayColors = overlayColors,
        )
        // Drawn last so it stays visible above the gradient overlay.
        buttonContent()
    }
}
