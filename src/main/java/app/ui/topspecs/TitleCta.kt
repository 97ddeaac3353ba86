/*
 * Renders a brand entry-point CTA as one start-aligned row: an optional start icon, progressive
 * text and an optional end icon. Each icon URL comes from forTheme for the system's current dark
 * or light setting. A launched effect reports the CTA's campaign tracking through onSendTicsEvent,
 * and a tap on the row forwards the CTA's action to onClick.
 */
package app.ui.topspecs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import gr.vallarel.ui.sku.vertical.adapter.presentation.BrandEntryPointItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import coreui.tools.debugPlaceholder as rememberPlaceholderPainter
import text.UiProgressiveText
import theme.AppTheme

@Composable
fun titleCta(
    uiItem: BrandEntryPointItem,
    onClick: (Action) -> Unit,
    onSendTicsEvent: (CampaignTracking) -> Unit,
    modifier: Modifier = Modifier
) {
    // send tic
    LaunchedEffect(uiItem.brandCta.campaignTracking) {
        // The effect is keyed on the tracking value. It fires on entering composition and again
        // only when that value changes, not on every recomposition. A null value sends nothing.
        uiItem.brandCta.campaignTracking?.let(onSendTicsEvent)
    }

    // wrapContentWidth keeps the tap target only as wide as the content. Because clickable comes
    // before padding, the vertical padding is part of the tap area.
    Row(
        modifier
            .wrapContentWidth(Alignment.Start)
            .clickable {
                // The action is passed on every tap as is, with no enabled state checked.
                onClick(uiItem.brandCta.action)
            }
            .padding(vertical = AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Skipped when startImage is null, so the text then begins at the row's start plus its own
        // horizontal padding.
        uiItem.brandCta.startImage?.let { image ->
            AsyncImage(
                model = image.forTheme(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier
                    .size(IconSizes.iconSize)
                    .align(Alignment.CenterVertically),
                placeholder = rememberPlaceholderPainter()
            )
        }

        // Medium horizontal padding separates the text from both icons and stays in place when an
        // icon is absent.
        UiProgressiveText(
            text = uiItem.brandCta.text,
            color = AppTheme.colors.content.base,
            style = AppTheme.typography.title.medium.bold,
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium)
        )

        // The end icon is sized with endIconSize (18dp) and then padded horizontally inside that
        // size, so the drawn image is narrower than 18dp.
        uiItem.brandCta.endImage?.let { image ->
            AsyncImage(
                model = image.forTheme(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier
                    .size(IconSizes.endIconSize)
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = AppTheme.spacing.xSmall),
                placeholder = rememberPlaceholderPainter()
            )
        }
    }
}
