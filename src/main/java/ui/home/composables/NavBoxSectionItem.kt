/*
 * Draws one tappable nav-box tile from a NavBoxUiItem. First comes a rounded box filled with the
 * item's hex background color, with a remote image centered inside it. Below are a fixed gap and
 * the title in the item's hex text color. The whole column is clickable and hands the same item
 * back through onClick; the default callback ignores it. parseHexColor runs separately for the
 * background, the optional tint and the title on each composition.
 */
package ui.home.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.item.NavBoxUiItem
import coreui.tools.debugPlaceholder
import tools.parseHexColor
import theme.ThemeTokens

/**
 * A single nav-box tile: an image on a colored background above a one-line title.
 *
 * @param navBoxUiItem the banner data
 * @param onClick called with the [NavBoxUiItem] when the card is tapped
 */
@Composable
public fun NavBoxSectionItem(
    navBoxUiItem: NavBoxUiItem,
    modifier: Modifier = Modifier,
    onClick: (NavBoxUiItem) -> Unit = ::ignoreNavBoxClick
) {
    Column(
        modifier = modifier
            .clickable {
                invokeNavBoxClick(onClick, navBoxUiItem)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(ThemeTokens.dimens.shapeMedium)
                .background(parseHexColor(navBoxUiItem.backgroundColor))
        ) {
            // The image is a square of SectionSpacing.size with large padding on every side, and
            // that sets the box's height. The box's width fills the column.
            AsyncImage(
                model = navBoxUiItem.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .padding(ThemeTokens.spacing.large)
                    .size(SectionSpacing.size)
                    .align(Alignment.Center),
                placeholder = debugPlaceholder(R.drawable.ic_vallarel_plus),
                colorFilter = if (navBoxUiItem.applyColorFilter) {
                    // With applyColorFilter set, SrcIn keeps only the image's alpha and paints it
                    // in the background color at 80% opacity. The icon then shows as a tinted
                    // silhouette in the box color; without the flag, the image keeps its own
                    // colors.
                    ColorFilter.tint(parseHexColor(navBoxUiItem.backgroundColor).copy(alpha = .8f), BlendMode.SrcIn)
                } else null
            )
        }
        Spacer(modifier = Modifier.height(ThemeTokens.spacing.xLarge))
        // Step-based auto-size shrinks the font from the body-small size toward TitleMinFontSize
        // until the title fits on one line. If it still overflows at the minimum size, it is cut
        // with an ellipsis.
        Text(
            text = navBoxUiItem.title,
            color = parseHexColor(navBoxUiItem.titleTextColor),
            autoSize = TextAutoSize.StepBased(
                minFontSize = TitleMinFontSize.size,
                maxFontSize = ThemeTokens.typography.body.small.regular.fontSize
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeTokens.typography.body.small.regular
        )
    }
}

private fun ignoreNavBoxClick(it: NavBoxUiItem) {}

private fun invokeNavBoxClick(
    onClick: (NavBoxUiItem) -> Unit,
    navBoxUiItem: NavBoxUiItem
) {
    onClick(navBoxUiItem)
}
