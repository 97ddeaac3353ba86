/*
 * Draws one tappable filter card: a tinted image container with an optional check mark and the
 * filter picture, then the filter name and an optional count. The item's enabled and selected
 * flags pick the border, text colors and image alpha, and disabled takes precedence over selected.
 * A tap on an enabled card goes through handleClick, which runs the item's action if it has one
 * and otherwise reports its update URL through onFilterSelection. Card height is capped by
 * FilterImageSize, while the picture is sized by the file-private FilterImageContentSize.
 */
package app.filters.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import filter.ui.ImageFilterUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.WebUrl
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import coreui.tools.toColor
import coreui.tools.debugPlaceholder
import app.domain.util.orNullIfBlank

@Composable
fun ImageFilter(
    item: ImageFilterUiItem,
    onAction: (Action) -> Unit,
    onFilterSelection: (WebUrl) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Active needs both flags at once; it drives the border here and, together with enabled, the
    // name and count colors.
    val isActive = item.enabled && item.selected

    // Disabled is tested first, so enabled=false with selected=true gets the disabled border
    // rather than the primary one.
    val borderColor = when {
        !item.enabled -> VallarelThemeTokens.colors.border.filter.disabled

        isActive -> VallarelThemeTokens.colors.border.filter.primary
        else -> VallarelThemeTokens.colors.border.filter.secondary
    }

    // Tappable root composable. The [item.action] denotes whether the item
    // provides an action to be executed, or results in updating a certain attribute of the screen.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = item.enabled,
            ) {
                // Only reached for enabled items, because clickable is turned off otherwise; with
                // indication set to null, no press feedback is drawn.
                handleClick(item, onAction, onFilterSelection)
            }
            .fillMaxWidth()
            .heightIn(max = FilterImageSize.size)
            .border(
                1.dp,
                borderColor,
                VallarelThemeTokens.shapes.card,
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Falls back to a transparent background when no themed color is available
        val imageBackgroundColor = item.imageContainerColor
            ?.toColor()
            ?: Color.Transparent

        // Padding comes before clip and background, so the fill color shows only inside the
        // padded, clipped shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(VallarelThemeTokens.spacing.itemPadding)
                .clip(VallarelThemeTokens.shapes.imageContainer)
                .background(imageBackgroundColor),
        ) {
            val iconContentDescription = null

            // The check mark follows selected alone, so it still shows on a disabled but
            // selected item.
            if (item.selected) {
                // Padding is applied after size, so it shrinks the icon inside the checkIconSize
                // square that is pinned to the top-end corner.
                Image(
                    painter = painterResource(R.drawable.icn_check_variant),
                    contentDescription = iconContentDescription,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(VallarelThemeTokens.spacing.checkIconSize)
                        .padding(
                            top = VallarelThemeTokens.spacing.itemPadding,
                            end = VallarelThemeTokens.spacing.itemPadding,
                        ),
                )
            }

            // A Spacer has no size of its own, so this one takes exactly twice itemPadding of
            // height; the later Spacers work the same way.
            Spacer(modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.itemPadding))
            // getImage receives the current system dark-theme flag to choose which picture to
            // load; disabled items draw it at 40% opacity.
            AsyncImage(
                model = item.image.getImage(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .size(FilterImageContentSize.size)
                    .padding(
                        top = VallarelThemeTokens.spacing.imageTopPadding,
                        bottom = VallarelThemeTokens.spacing.itemPadding,
                    ),
                placeholder = debugPlaceholder(),
                alpha = if (item.enabled) 1.0f else 0.4f,
            )
        }

        Spacer(modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.itemPadding))
        // The name sits centered in a fixed-height box, so the count row below starts at the same
        // offset whatever the name's length.
        Box(
            modifier = Modifier.height(VallarelThemeTokens.spacing.nameHeight),
            contentAlignment = Alignment.Center,
        ) {
            // The enabled test repeats what isActive already requires; only active items get the
            // secondary color.
            val nameTextColor = when {
                item.enabled && isActive -> VallarelThemeTokens.colors.content.filter.secondary
                item.enabled -> VallarelThemeTokens.colors.content.filter.primary
                else -> VallarelThemeTokens.colors.content.filter.muted
            }
            UiGarneBex(
                item.name,
                color = nameTextColor,
                style = VallarelThemeTokens.typography.body.small.regular,
                modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.textHorizontalPadding),
                textAlign = TextAlign.Center,
            )
        }

        // The count row appears only when count is non-null; the wrapped text always holds the two
        // parentheses, so it is never blank.
        item.count?.let {
            // Same color rule as the name, so the name and the count always change color together.
            val countTextColor = when {
                item.enabled && isActive -> VallarelThemeTokens.colors.content.filter.secondary
                item.enabled -> VallarelThemeTokens.colors.content.filter.primary
                else -> VallarelThemeTokens.colors.content.filter.muted
            }
            UiGarneBex(
                JustText(it.wrapInParentheses.orNullIfBlank()!!),
                color = countTextColor,
                style = VallarelThemeTokens.typography.body.small.regular,
                modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.textHorizontalPadding),
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.padding(vertical = VallarelThemeTokens.spacing.itemPadding))
    }
}

/**
 * An item's action takes precedence over its update URL. When action is null, updateUrl must be
 * set, or checkNotNull throws an IllegalStateException carrying the given message.
 */
private fun handleClick(
    item: ImageFilterUiItem,
    onAction: (Action) -> Unit,
    onFilterSelection: (WebUrl) -> Unit,
) {
    if (item.action != null) {
        return onAction(item.action!!)
    }

    // At this point, the related UI item provides the URL to update
    // whenever it's clicked by the user
    val filterUrl = checkNotNull(item.updateUrl) { "Missing Filter's URL" }
    onFilterSelection(filterUrl)
}

/**
 * Wraps the receiver in round brackets, so a count of "5" is shown as "(5)".
 */
private val String.wrapInParentheses
    get() = "($this)"

/**
 * Fixed 48.dp square for the filter picture; the top and bottom padding set on it is applied
 * inside this size.
 */
private object FilterImageContentSize {
    val size = 48.dp
}
