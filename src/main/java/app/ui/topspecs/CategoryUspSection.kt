/*
 * Renders a vertical list of USP entries with Compose. uspSection walks the items in list order:
 * it draws summary text items itself and hands each other UspUiItem to renderUspItem, which picks
 * a layout by subtype. Action items become a full-width clickable row, and sub-text items become a
 * column with an icon and title above a caption. Clicks reach the caller's onUSPInfoClicked only
 * from action rows, through a remembered lambda. Image URLs are chosen by the system dark-theme
 * setting when the entry is composed.
 */
package app.ui.topspecs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.ProgressiveText
import garnebex.UiGarneBex
import coreui.tools.debugPlaceholder
import vallarel.sdk.action.Action
import theme.ThemeTokens
import usp.item.UspItem
import usp.item.UspTextItem
import usp.item.UspUiItem
import usp.item.UspWithActionUiItem
import usp.item.UspWithSubTextUiItem

@Composable
private fun renderUspItem(
    item: UspUiItem,
    modifier: Modifier = Modifier,
    onUSPInfoClicked: (Action) -> Unit = ::ignoreAction,
) {
    // The modifier is forwarded to both layouts, but only the action variant receives the click
    // callback.
    when (item) {
        is UspWithActionUiItem -> uspItemWithAction(item, onUSPInfoClicked, modifier)
        is UspWithSubTextUiItem -> uspItemWithSubText(item, modifier)
    }
}

/**
 * Default handler for renderUspItem, so callers that pass no callback still get a valid function
 * that drops the Action.
 */
private fun ignoreAction(action: Action) {
    // intentionally ignore clicks
}

@Composable
fun uspSection(
    uiItems: List<UspItem>,
    onUSPInfoClicked: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = ThemeTokens.spacing.medium,
            ),
    ) {
        // The list order is the screen order, and summary text items may be interleaved with USP
        // items.
        uiItems.forEach { item ->
            when (item) {
                is UspTextItem -> {
                    // Add a bit of spacing above the main usp summary text
                    Spacer(modifier = Modifier.height(ThemeTokens.spacing.small))
                    UiGarneBex(
                        text = item.text,
                        color = ThemeTokens.colors.text.primary,
                        style = ThemeTokens.typography.body.medium.regular,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ThemeTokens.spacing.small),
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                    )
                    // Add space after the line of main summary,
                    // and before the other USP bullets
                    Spacer(modifier = Modifier.height(ThemeTokens.spacing.large))
                }

                is UspUiItem -> {
                    // Uses equality with the list's final element, so any item equal to the last
                    // one also counts as last. For example, in [text, A, B] A gets the small
                    // spacer and B the medium one.
                    val isLast = uiItems.last() == item
                    // No modifier is passed, so each item uses the default Modifier and sets its
                    // own width and padding.
                    renderUspItem(
                        item = item,
                        onUSPInfoClicked = onUSPInfoClicked,
                    )
                    // A medium gap after the final item separates the section from what follows,
                    // while items in the middle get a small gap.
                    if (isLast) {
                        Spacer(modifier = Modifier.height(ThemeTokens.spacing.medium))
                    } else {
                        Spacer(modifier = Modifier.height(ThemeTokens.spacing.small))
                    }
                }
            }
        }
    }
}

/**
 * Keeps the call that forwards the item's action outside the composable body, so the remembered
 * lambda only captures the callback and item.
 */
private fun invokeItemClick(onUSPInfoClicked: (Action) -> Unit, item: UspWithActionUiItem) {
    onUSPInfoClicked(item.action)
}

@Composable
private fun uspItemWithAction(
    item: UspWithActionUiItem,
    onUSPInfoClicked: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on both the callback and the item, so the same lambda instance is kept across
    // recompositions until either of them changes.
    val onClick =
        remember(onUSPInfoClicked, item) { { invokeItemClick(onUSPInfoClicked, item) } }
    // clickable comes before padding in the chain, so the padded area is also part of the touch
    // target.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = ThemeTokens.spacing.small,
                vertical = ThemeTokens.spacing.large,
            ),
    ) {
        // The image URL is re-resolved whenever the system theme changes, because
        // isSystemInDarkTheme is read during composition.
        AsyncImage(
            model = item.image.forTheme(isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = ThemeTokens.spacing.large)
                .align(Alignment.Top)
                .size(IconSizes.iconSize),
            placeholder = debugPlaceholder(R.drawable.ic_delete),
        )
        // weight(1f) gives the text the width left between the two images, and maxLines caps it at
        // two lines.
        UiGarneBex(
            text = item.text,
            style = ThemeTokens.typography.body.small.regular,
            textAlign = TextAlign.Start,
            maxLines = 2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ThemeTokens.spacing.medium)
                .weight(1f)
                .padding(horizontal = ThemeTokens.spacing.extraSmall),
        )
        // Unlike the leading image, which is aligned to the top, the trailing icon is centered
        // vertically in the row.
        AsyncImage(
            model = item.icon.forTheme(isSystemInDarkTheme()).url,
            contentDescription = null,
            modifier = Modifier
                .size(IconSizes.endIconSize)
                .align(Alignment.CenterVertically),
            placeholder = debugPlaceholder(R.drawable.ic_delete),
        )
    }
}

@Composable
private fun uspItemWithSubText(
    item: UspWithSubTextUiItem,
    modifier: Modifier = Modifier,
) {
    // This column has no fillMaxWidth, so its width follows its content and the modifier passed
    // in.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .padding(
                horizontal = ThemeTokens.spacing.extraSmall,
                vertical = ThemeTokens.spacing.small,
            ),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = item.icon.forTheme(isSystemInDarkTheme()).url,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(IconSizes.iconSize),
                placeholder = debugPlaceholder(R.drawable.ic_delete),
            )
            UiGarneBex(
                text = item.text,
                color = ThemeTokens.colors.text.primary,
                style = ThemeTokens.typography.title.medium.regular,
                modifier = Modifier
                    .padding(top = ThemeTokens.spacing.medium)
                    .fillMaxWidth()
                    .padding(horizontal = ThemeTokens.spacing.extraSmall),
                textAlign = TextAlign.Start,
            )
        }
        // A large gap separates the icon and title row from the caption below it.
        Spacer(modifier = Modifier.height(ThemeTokens.spacing.large))
        UiGarneBex(
            text = item.subText,
            color = ThemeTokens.colors.text.primary,
            style = ThemeTokens.typography.caption.small.regular,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ThemeTokens.spacing.medium),
            textAlign = TextAlign.Start,
        )
    }
}
