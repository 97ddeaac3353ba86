/*
 * Renders a product's variation section in Compose: an optional title row with an info icon,
 * followed by either one full-width dropdown-style button or a horizontally scrolling row of
 * variants. SkuVariations is the public entry point and picks between the private
 * ButtonOptionVariant and SkuVariants by the variation's runtime type. Callbacks pass down
 * unchanged, and onShowMore serves both the dropdown button and the row's trailing arrow. Colours,
 * spacing and type come from ThemeTokens, and fixed sizes come from SkuVariantDimens.
 */
package composables2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.IconButtonFilledTertiary as iconButtonFilledTertiary
import theme.ThemeTokens
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sku.variations.SkuVariant
import vallarel.sdk.domain.entities.sku.variations.SkuVariation
import garnebex.UiGarneBex

/**
 * Outlined button with a description's title at the start and a chevron at the end, held at
 * SkuVariantDimens.itemSize height.
 */
@Composable
private fun ButtonOptionVariant(
    description: SkuVariant.Description,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Vertical padding is zeroed so the fixed height is not shared with OutlinedButton's default
    // vertical padding; only the horizontal insets come from tokens.
    val contentPadding = PaddingValues(
        start = ThemeTokens.spacing.buttonStartPadding,
        end = ThemeTokens.spacing.buttonEndPadding,
        top = 0.dp,
        bottom = 0.dp
    )
    val borderWidth = ThemeTokens.borders.outline.width
    OutlinedButton(
        modifier = modifier.height(SkuVariantDimens.itemSize),
        border = BorderStroke(borderWidth, ThemeTokens.colors.border.neutral.regular),
        contentPadding = contentPadding,
        onClick = onClick
    ) {
        UiGarneBex(
            text = description.title,
            color = ThemeTokens.colors.text.neutral.regular,
            style = ThemeTokens.typography.body.medium.regular,
        )
        // The button's content is a row, so this weighted spacer takes the leftover width and
        // pushes the chevron to the far edge when the caller widens the button with fillMaxWidth.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(R.drawable.icn_chevron_down),
            contentDescription = null,
            tint = ThemeTokens.colors.icon.standard.regular
        )
    }
}

/**
 * Lazy horizontal list with one SkuVariantItem per variant, each given the same click callback and
 * currency, plus an optional trailing arrow button.
 */
@Composable
private fun SkuVariants(
    variation: SkuVariation,
    onVariantClick: (id: Long) -> Unit,
    onShowMoreVariants: () -> Unit,
    currency: Currency,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(variation.variants) { variant ->
            SkuVariantItem(variant, onVariantClick, currency)
        }
        // When showMore is false, no arrow is added and onShowMoreVariants is never called from
        // here.
        if (variation.showMore) {
            item {
                val buttonUiItem = ButtonUiItem.VisualItem.IconItem(
                    painterResource(R.drawable.ic_arrow_right)
                )
                iconButtonFilledTertiary(component = buttonUiItem, onClick = onShowMoreVariants)
            }
        }
    }
}

@Composable
fun SkuVariations(
    skuVariation: SkuVariation,
    onVariantClick: (id: Long) -> Unit,
    onShowMore: () -> Unit,
    onExplanationClick: () -> Unit,
    currency: Currency,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.itemSpacing),
    ) {
        // Copying the property into a local lets the null check smart-cast it to a non-null String
        // for the text below.
        val title = skuVariation.title
        // With no title, the whole row is skipped, so the info icon stays hidden even if an
        // explanation exists.
        if (title != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.titleSpacing),
            ) {
                UiGarneBex(
                    text = title,
                    color = ThemeTokens.colors.text.neutral.strong,
                    style = ThemeTokens.typography.heading.small.bold,
                )
                // The explanation only decides whether the info icon is shown; its text is not
                // drawn here, and a tap on the icon calls onExplanationClick.
                val subtitle = skuVariation.explanation
                if (subtitle != null) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_outlined_exclamation_mark),
                        contentDescription = null,
                        modifier = Modifier
                            .size(SkuVariantDimens.iconSize)
                            .clickable(onClick = onExplanationClick),
                        tint = ThemeTokens.colors.icon.standard.strong,
                    )
                }
            }
        }
        // A dropdown variation is shown as a single button for its first variant
        if (skuVariation is SkuVariation.DropdownButton) {
            // first() throws on an empty list, so a dropdown variation needs at least one variant;
            // a tap calls onShowMore, not onVariantClick.
            ButtonOptionVariant(
                description = skuVariation.variants.first(),
                onClick = onShowMore,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            // The caller's modifier is applied to the Column alone; the row gets a fresh
            // fillMaxWidth modifier.
            SkuVariants(skuVariation, onVariantClick, onShowMore, currency, modifier = Modifier.fillMaxWidth())
        }
    }
}
