/*
 * Turns two kinds of brand section, the polymorphic brand shelf and the branded SKUs section, into
 * one BrandShowcaseUiItem and draws it as a brand header. Both mappers copy the same four fields,
 * so brandShowcase draws either section the same way. No taps are handled here: the brand row and
 * the cta each pass their own action and campaign tracking up through onAction, and the caller
 * does the navigation and tracking.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.brand.BrandInfo
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.ContentSectionBrandedSkus
import vallarel.sdk.domain.entities.section.ContentSectionPolymorphicBrandShelf
import vallarel.sdk.domain.entities.sku.ThemedCta

/** The brand header of a brand shelf: the brand, the section's title and description, and its cta. */
data class BrandShowcaseUiItem(
    val brandInfo: BrandInfo,
    val title: ProgressiveText?,
    val description: ProgressiveText?,
    val cta: ThemedCta?,
)

/**
 * Copies the shelf's brand, title, description and themed cta as they are, with no field checked
 * or filtered.
 */
fun ContentSectionPolymorphicBrandShelf.polymorphicBrandShelfToUiItem() =
    BrandShowcaseUiItem(brandInfo, title, description, themedCta)

/**
 * The same mapping as the brand shelf's, so a branded SKUs section draws with an identical header.
 */
fun ContentSectionBrandedSkus.brandedSkusToUiItem() =
    BrandShowcaseUiItem(brandInfo, title, description, themedCta)

/**
 * The brand's logo and text beside the title and description, with the cta below; a tap on the
 * brand or the cta hands its action and tracking to [onAction].
 */
@Composable
fun brandShowcase(
    uiItem: BrandShowcaseUiItem,
    onAction: (Action, CampaignTracking?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val brand = uiItem.brandInfo
    Column(modifier = modifier.fillMaxWidth()) {
        // The logo and brand text form one tap target. With no brand action the row is disabled,
        // so it neither reacts to taps nor calls onAction.
        Row(
            modifier = Modifier.clickable(enabled = brand.action != null) {
                // The lambda reads brand.action again at tap time. When it is null, nothing is
                // sent.
                brand.action?.let { onAction(it, brand.campaignTracking) }
            },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo url is chosen for the system's dark or light setting during composition, so
            // a theme change recomposes with the other image.
            AsyncImage(
                model = brand.logo.forTheme(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            UiProgressiveText(
                brand.text,
                ThemeTokens.colors.text.neutral.primary,
                ThemeTokens.typography.body.medium.regular,
                Modifier.padding(start = ThemeTokens.spacing.small),
            )
        }
        // The title and the description are each left out when null, and no space is kept for
        // them.
        uiItem.title?.let {
            UiProgressiveText(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.title.small.medium)
        }
        uiItem.description?.let {
            UiProgressiveText(it, ThemeTokens.colors.text.neutral.secondary, ThemeTokens.typography.body.small.regular)
        }
        // The cta's action is passed on without a null check, together with the cta's own tracking
        // rather than the brand's. Padding comes before clickable, so the top gap is outside the
        // tap area.
        uiItem.cta?.let { cta ->
            UiProgressiveText(
                cta.text,
                ThemeTokens.colors.text.action.primary,
                ThemeTokens.typography.body.medium.regular,
                Modifier
                    .padding(top = ThemeTokens.spacing.small)
                    .clickable { onAction(cta.action, cta.campaignTracking) },
            )
        }
    }
}
