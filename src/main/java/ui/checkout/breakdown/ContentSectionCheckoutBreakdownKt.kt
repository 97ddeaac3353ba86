/*
 * Renders one checkout breakdown line inside a themed section container whose background,
 * container and padding come from the breakdown entity. The public composable picks the icon image
 * for the current system theme. Whether an icon exists decides the alignment and top offset it
 * passes to the private text row. That row gives the title the remaining width, lets the quantity
 * take its natural width and keeps the value in a fixed-width column. Each of the three text calls
 * passes onAction as onLinkClick.
 */
package ui.checkout.breakdown

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import coreui.container.themedSectionContainer
import vallarel.sdk.action.Action
import garnebex.UiGarneBex
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSectionCheckoutBreakdown
import theme.VallarelTheme

/**
 * The layout depends only on breakdown, onAction and the current system theme; nothing is
 * remembered between compositions.
 */
@Composable
fun UiContentSectionCheckoutBreakdown(
    breakdown: ContentSectionCheckoutBreakdown,
    onAction: (Action) -> Unit,
) {
    // The lambda receives padding values from the container, and they are applied to the Row
    // below.
    themedSectionContainer(
        backgroundColor = breakdown.background,
        container = breakdown.container,
        padding = breakdown.padding,
        modifier = Modifier.fillMaxWidth(),
    ) { innerPaddingValues ->
        val isDark = isSystemInDarkTheme()
        // The icon's presence is read once and drives both the text alignment and the top offset
        // below. A null icon gives no image, Top alignment and no extra padding.
        val hasIcon = breakdown.icon != null
        Row(
            modifier = Modifier
                .padding(innerPaddingValues)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The image URL is chosen with isDark, so the icon follows system theme changes. It
            // has no content description and is a 20dp (smallSpacing) square, scaled to fit
            // without cropping.
            breakdown.icon?.let {
                AsyncImage(
                    model = it.getImage(isDark).url,
                    contentDescription = null,
                    modifier = Modifier.size(BreakdownSpacing.smallSpacing),
                    contentScale = ContentScale.Fit,
                )
            }

            // weight(1f) fills the width left after the icon, or the whole row when there is no
            // icon.
            BreakdownTextContent(
                text = breakdown.title,
                quantityFormatted = breakdown.quantityFormatted,
                value = breakdown.value,
                verticalAlignment = if (hasIcon) Alignment.Bottom else Alignment.Top,
                // With an icon, the texts are pushed down next to it
                modifier = Modifier
                    .weight(1f)
                    .then(
                        if (hasIcon) {
                            // With an icon, the texts start 8dp (tinySpacing) below the row top
                            // and align at their bottoms. Without an icon, they align at their
                            // tops with no offset.
                            Modifier.padding(top = BreakdownSpacing.tinySpacing)
                        } else {
                            Modifier
                        }
                    ),
                onAction = onAction
            )
        }
    }
}

/**
 * The caller's modifier carries the weight and padding chosen above, so they apply to this whole
 * row.
 */
@Composable
private fun BreakdownTextContent(
    text: ProgressiveText,
    quantityFormatted: ProgressiveText,
    value: ProgressiveText,
    verticalAlignment: Alignment.Vertical,
    modifier: Modifier = Modifier,
    onAction: (Action) -> Unit,
) {
    // Children are separated by the theme's xsmall gap. verticalAlignment lines up texts of
    // different heights, such as a two-line title beside a one-line quantity and value.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(VallarelTheme.dimens.xsmall),
        verticalAlignment = verticalAlignment,
    ) {
        // The weighted title takes whatever width the quantity and value leave, wraps to at most
        // two lines and ellipsizes beyond that.
        UiGarneBex(
            text = text,
            color = VallarelTheme.colors.text.inverse.primary,
            style = VallarelTheme.typography.cardPrice.regular.content,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            onLinkClick = onAction
        )
        // The quantity sizes to its own content on one line and ellipsizes if it cannot fit. As an
        // unweighted child it is measured before the title gets the leftover space.
        UiGarneBex(
            text = quantityFormatted,
            color = VallarelTheme.colors.text.inverse.primary,
            style = VallarelTheme.typography.cardPrice.regular.content,
            modifier = Modifier.wrapContentWidth(),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            onLinkClick = onAction,
        )
        // The value has a fixed width and shrinks its text to fit it
        UiGarneBex(
            text = value,
            color = VallarelTheme.colors.text.inverse.secondary,
            style = VallarelTheme.typography.cardPrice.regular.content,
            modifier = Modifier
                .width(BreakdownSpacing.largeSpacing)
                .wrapContentWidth(Alignment.End),
            textAlign = TextAlign.End,
            autoSize = TextAutoSize.StepBased(
                maxFontSize = VallarelTheme.typography.cardPrice.regular.content.fontSize
            ),
            maxLines = 1,
            onLinkClick = onAction,
        )
    }
}
