/*
 * Draws a campaign counter inside a fixed-height Material card. The card's container and content
 * colors come from themed hex colors, with the variant picked by the system dark-mode setting.
 * Inside a centered, horizontally padded box, the card shows the full Counter when the counter has
 * a non-empty label. Otherwise it shows only the counter's text, centered and cut off with an
 * ellipsis. Shape, elevation, height and spacing default to CampaignsCounterCardDefaults, and the
 * text style defaults to the theme's medium body style.
 */
package campaigns

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coreui.tools.parseHexColor as toColor
import counter.Counter
import theme.VallarelThemeTokens

@Composable
fun ShowCounterCard(
    campaignsCardUiItem: CampaignsCardUiItem,
    modifier: Modifier = Modifier,
    shape: Shape = CampaignsCounterCardDefaults.shape,
    elevation: CardElevation = CampaignsCounterCardDefaults.elevation,
    textStyle: TextStyle = VallarelThemeTokens.typography.body.medium.regular,
    maxLines: Int = 3,
    height: Dp = CampaignsCounterCardDefaults.height,
) {
    // Read once so that the background and text colors always come from the same light or dark
    // variant.
    val isDarkTheme = isSystemInDarkTheme()
    // The height parameter is added to the caller's modifier, so a caller-supplied height modifier
    // is combined with it rather than replacing it.
    Card(
        modifier = modifier.height(height),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = campaignsCardUiItem.background.select(isDarkTheme).hex.toColor(),
            contentColor = campaignsCardUiItem.counterUiItem.textColor.select(isDarkTheme).hex.toColor(),
        ),
        elevation = elevation,
    ) {
        // Uses a fresh Modifier, so caller modifiers affect only the card and not this inner box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = CampaignsCounterCardDefaults.horizontalPadding),
            contentAlignment = Alignment.Center,
        ) {
            // For example, an empty label with the text "3 days" skips Counter and shows only "3
            // days".
            if (campaignsCardUiItem.counterUiItem.label.isNotEmpty()) {
                Counter(
                    counterUiItem = campaignsCardUiItem.counterUiItem,
                    textStyle = textStyle,
                    spacing = CampaignsCounterCardDefaults.counterSpacing,
                    maxLines = maxLines,
                    textAlign = TextAlign.Center,
                )
            } else {
                // Text beyond maxLines (default 3) is truncated with an ellipsis instead of
                // growing past the card's fixed height.
                Text(
                    text = campaignsCardUiItem.counterUiItem.text,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = textStyle,
                )
            }
        }
    }
}
