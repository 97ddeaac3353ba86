package app.cart.packageoption

import activity.LocalActionHandler
import cartmessage.UiCartMessage
import app.ui.checkbox.CheckMark
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import vallarel.sdk.action.Action
import theme.VallarelThemeTokens
import garnebex.UiGarneBex
import coreui.tools.debugPlaceholder

/**
 * Composable list item for a CartPackageOption, structured from top to bottom
 * - Header row: CheckMark, label, optional icon and optional more label
 * - Optional message
 *
 * @param uiItem UI model containing the item's configuration and state.
 * @param onAction Callback invoked when an action is emitted from either an internal
 *   text element or the UI element on itself.
 * @param modifier Optional modifier for layout customization and clickable behaviors.
 */
@Composable
internal fun CartPackageOptionItem(
    uiItem: CartPackageOptionUiItem,
    onAction: (Action?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val space = VallarelThemeTokens.Spacing
    val colors = VallarelThemeTokens.Colors
    val typography = VallarelThemeTokens.Typography

    Column(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = LocalIndication.current,
                enabled = uiItem.action != null,
            ) {
                // The click is enabled only when an action exists, so this lambda never runs with
                // a null action; the let makes that explicit.
                uiItem.action?.let(onAction)
            },
        verticalArrangement = Arrangement.spacedBy(space.optionContent),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(space.optionRow),
            verticalAlignment = Alignment.Top,
        ) {
            // The check mark only reflects the selection state; selecting goes through the item's
            // action.
            CheckMark(checked = uiItem.selected)

            UiGarneBex(
                text = uiItem.label,
                style = typography.body.medium.emphasized,
                color = colors.text.neutral.primary,
                onLinkClick = onAction,
            )

            // The image is chosen per system dark mode at composition, so switching the theme
            // reloads the matching URL.
            uiItem.icon?.let { icon ->
                AsyncImage(
                    model = icon.getImage(isSystemInDarkTheme()).url,
                    contentDescription = null,
                    modifier = Modifier.size(PackageOptionDefaults.ICON_SIZE),
                    placeholder = debugPlaceholder(),
                )
            }

            // Pushes the more label to the end of the row
            Spacer(modifier = Modifier.weight(1f))

            // With the weighted spacer before it, the more label sits at the far end of the row;
            // when it is absent the spacer still fills the remaining width.
            uiItem.moreLabel?.let { moreLabel ->
                UiGarneBex(
                    text = moreLabel,
                    style = typography.body.medium.regular,
                    color = colors.text.neutral.secondary,
                    textAlign = TextAlign.End,
                    onLinkClick = onAction,
                )
            }
        }

        // The message renders below the header row, spaced by the column's arrangement.
        uiItem.message?.let {
            UiCartMessage(
                uiItem = it,
                onAction = onAction,
            )
        }
    }
}

/**
 * Composable list view for all multiple CartPackageOptionUiItems.
 *
 * @param uiItem Items to render from top to bottom.
 * @param modifier Optional modifier for layout customization.
 */
@Composable
internal fun CartPackageOptionsList(
    uiItem: CartPackageOptionsUiItem,
    modifier: Modifier = Modifier,
) {
    // This overload relies on an action handler already provided higher in the tree; the other
    // overload supplies one.
    val onAction = LocalActionHandler.current
    val space = VallarelThemeTokens.Spacing

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space.optionList),
        horizontalAlignment = Alignment.Start,
    ) {
        // Keying by the whole item means any change in an option's fields creates a new key, so
        // that option's remembered state is recreated rather than reused.
        uiItem.options.forEach { option ->
            key(option) {
                CartPackageOptionItem(
                    uiItem = option,
                    onAction = { action -> action?.let(onAction) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Overload that provides [onAction] as the action handler for the list.
 *
 * @param uiItem Items to render from top to bottom.
 * @param onAction Callback invoked when an action is emitted from either an internal
 *   text element or the UI element on itself.
 * @param modifier Optional modifier for layout customization.
 */
@Composable
internal fun CartPackageOptionsList(
    uiItem: CartPackageOptionsUiItem,
    onAction: (Action?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Publishing the callback as the local handler lets the other overload and its nested texts
    // and messages pick it up without threading it through each call.
    CompositionLocalProvider(LocalActionHandler provides onAction) {
        CartPackageOptionsList(uiItem, modifier)
    }
}
