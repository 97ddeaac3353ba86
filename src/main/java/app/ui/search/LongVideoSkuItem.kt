/*
 * Draws one product row of a video section: a 56dp image beside the product name and an optional
 * price. The price arrives already formatted from the caller instead of being read from the sku.
 * The whole row is one tap target that passes the sku's action to onAction.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import garnebex.UiGarneBex
import theme.VallarelThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/**
 * One product of a video section's list: its image, name and price; a tap hands on the product's
 * action.
 */
@Composable
fun LongVideoSkuItem(
    sku: ContentSectionItemSku,
    priceText: String?,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable is added to the caller's modifier, so the whole row, spacing included, reacts
    // to taps.
    Row(
        modifier = modifier.clickable { onAction(sku.action) },
        horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 56dp size keeps the row's layout the same whether or not an image url is
        // present. Fit scales the whole image to show inside the square.
        AsyncImage(
            model = sku.image?.url,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.size(56.dp),
        )
        Column(verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.extraSmall)) {
            // The name is cut to two lines with an ellipsis, so long names do not make the row
            // taller.
            UiGarneBex(
                sku.name,
                color = VallarelThemeTokens.colors.content.text.primary,
                style = VallarelThemeTokens.typography.body.regular.medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // When priceText is null there is no price line and no space kept for it.
            if (priceText != null) {
                Text(
                    text = priceText,
                    color = VallarelThemeTokens.colors.content.text.primary,
                    style = VallarelThemeTokens.typography.body.bold.medium,
                )
            }
        }
    }
}
