/*
 * Draws a tappable outlined box with a centered text label, and draws nothing unless the text
 * passes the hasText check. The border and the label share one color, which becomes
 * Color.Unspecified when null.
 */
package app.ui.deals

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.domain.util.isNonBlank as hasText
import theme.ThemeTokens

@Composable
fun DealsBannerOutlinedButton(
    modifier: Modifier = Modifier,
    text: String?,
    contentColor: Color?,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // If the check fails, no layout is emitted at all, not an empty bordered box.
    if (text.hasText()) {
        // Clip comes before clickable so the press indication is drawn inside the rounded
        // cornerShape.
        Box(
            modifier = modifier
                .clip(DealsBannerDimens.cornerShape)
                .border(DealsBannerDimens.dividerHeight, contentColor ?: Color.Unspecified, DealsBannerDimens.cornerShape)
                .clickable(enabled = enabled) { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // The padding sits on the Text, so it sets the button's size around the label.
            Text(
                text = text.orEmpty(),
                modifier = Modifier.padding(
                    vertical = DealsBannerDimens.textVerticalPadding,
                    horizontal = DealsBannerDimens.textHorizontalPadding,
                ),
                color = contentColor ?: Color.Unspecified,
                style = ThemeTokens.typography.body.medium.regular,
            )
        }
    }
}
