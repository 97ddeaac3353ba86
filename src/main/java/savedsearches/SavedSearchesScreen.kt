/*
 * Renders the saved-searches sheet as one lazy list with rounded top corners, a pinned header, and
 * a body chosen from the screen state: a spinner while loading, one row per saved search, or a
 * retry button. Row actions are reported upward only as the row's index, so the caller maps
 * indices back to its own data. These composables keep no state of their own and only reflect what
 * the state passes in. While a request is pending, every row is dimmed and its click and both icon
 * buttons are disabled, so no further row action can be sent until the state changes.
 */
package savedsearches

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.niobiumlabs.android.apps.vallarel.R
import composables.NoMinimumInteractiveComponentSize
import gr.vallarel.designsystem.components.buttons.ButtonFilledPrimary
import listitems.SavedSearchItem as SavedSearchUiItem
import app.savedsearches.mvi.SavedSearchesScreenState
import shapes.topRoundedShape
import theme.VallarelThemeTokens

/**
 * Entry point with no state of its own: all callbacks go unchanged to the list builder, and the
 * index-taking ones later receive a row's position in the list.
 */
@Composable
internal fun SavedSearchesScreen(
    state: SavedSearchesScreenState,
    onSavedSearch: (Int) -> Unit,
    onToggleNotifications: (Int) -> Unit,
    onDelete: (Int) -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is drawn with the rounded shape and the content is then clipped to that same
    // shape, so scrolled rows and the sticky header cannot paint past the rounded top corners.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(
                VallarelThemeTokens.colors.background.surface.base,
                topRoundedShape(VallarelThemeTokens.spacing.extraLarge),
            )
            .clip(topRoundedShape(VallarelThemeTokens.spacing.extraLarge)),
    ) {
        // The caller's modifier is also forwarded into the list, but the loading indicator does not
        // use it; the column itself already applies it.
        buildList(state, onSavedSearch, onToggleNotifications, onDelete, onRetry, onDismiss, modifier)
    }
}

/**
 * The header is emitted first whatever the state, and then exactly one branch of the state adds
 * the rest of the list.
 */
private fun LazyListScope.buildList(
    state: SavedSearchesScreenState,
    onSavedSearch: (Int) -> Unit,
    onToggleNotifications: (Int) -> Unit,
    onDelete: (Int) -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    // The divider sits inside the same sticky item as the header, so it stays pinned with it while
    // rows scroll underneath.
    stickyHeader {
        Header(onBackClick = onDismiss)
        HorizontalDivider(
            thickness = VallarelThemeTokens.dimensions.stroke.thin,
            color = VallarelThemeTokens.colors.border.neutral.subtle,
        )
    }
    // The loading and retry branches each add a single item. Only the showing branch adds one
    // entry per saved search, so an empty list there leaves just the header.
    when (state) {
        is SavedSearchesScreenState.LoadingSavedSearches -> item { loadingItem(Modifier) }
        is SavedSearchesScreenState.ShowingSavedSearches ->
            savedSearchItems(state.uiItems, state.pendingRequest, onSavedSearch, onToggleNotifications, onDelete)
        is SavedSearchesScreenState.ShowingRetryButton -> item { retryItem(onRetry) }
    }
}

@Composable
private fun Header(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header is painted with the surface colour so that rows scrolling under the sticky header
    // are hidden behind it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = SavedSearchesDimens.headerMinHeight)
            .background(VallarelThemeTokens.colors.background.surface.base),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same width as the close button on the other side, so the title stays centred
        Spacer(modifier = Modifier.width(LocalMinimumInteractiveComponentSize.current))
        // Weight 1 gives the title all the width between the spacer and the close button. The
        // single line with an ellipsis keeps a long translation from making the header taller.
        Text(
            text = stringResource(R.string.saved_searches),
            modifier = Modifier.weight(1f),
            color = VallarelThemeTokens.colors.text.neutral.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = VallarelThemeTokens.typography.headline.medium.bold,
        )
        // This receives onDismiss from the list builder, so the close button dismisses the whole
        // screen.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier,
            content = SavedSearchesComposables.closeIconLambda,
        )
    }
}

/**
 * The outer box owns the width, the padding and the item animation. The modifier passed in is
 * applied only to the spinner, on top of its centre alignment.
 */
@Composable
private fun LazyItemScope.loadingItem(modifier: Modifier) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = VallarelThemeTokens.spacing.large)
            .animateItem(),
    ) {
        CircularProgressIndicator(
            modifier = modifier.align(Alignment.Center),
            color = VallarelThemeTokens.colors.icon.neutral.primary,
        )
    }
}

/**
 * animateItem lets this item animate when the state switches between loading, retry and the list.
 */
@Composable
private fun LazyItemScope.retryItem(onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = VallarelThemeTokens.spacing.large)
            .animateItem(),
        contentAlignment = Alignment.Center,
    ) {
        ButtonFilledPrimary(
            text = stringResource(R.string.retry),
            onClick = onRetry,
            modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.medium),
        )
    }
}

/**
 * Every entry shares the same pending flag. Each callback captures the index from itemsIndexed, so
 * the Int sent upward is the row's position in items when it was composed.
 */
private fun LazyListScope.savedSearchItems(
    items: List<SavedSearchUiItem>,
    isPendingRequest: Boolean,
    onSavedSearch: (Int) -> Unit,
    onToggleNotifications: (Int) -> Unit,
    onDelete: (Int) -> Unit,
) {
    // No key is given, so entries are identified by their position rather than by their content.
    itemsIndexed(items = items) { index, item ->
        SavedSearchItem(
            item = item,
            isChecked = !isPendingRequest,
            onClick = { onSavedSearch(index) },
            onToggleNotifications = { onToggleNotifications(index) },
            onDelete = { onDelete(index) },
            // Items are dimmed while a request is pending
            modifier = Modifier
                .animateItem()
                .then(if (isPendingRequest) Modifier.alpha(0.48f) else Modifier),
        )
        // Dividers go only between rows. With three items, indices 0 and 1 get one, and index 2
        // (lastIndex) gets none.
        if (index != items.lastIndex) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = VallarelThemeTokens.spacing.medium),
                thickness = VallarelThemeTokens.dimensions.stroke.thin,
                color = VallarelThemeTokens.colors.border.neutral.muted,
            )
        }
    }
}

@Composable
private fun SavedSearchItem(
    item: SavedSearchUiItem,
    isChecked: Boolean,
    onClick: () -> Unit,
    onToggleNotifications: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A starred item gets the filled bell, the accent tint and a label offering to disable
    // notifications. Otherwise it gets the outline bell, the neutral tint and a label offering to
    // enable them. In both cases the label names the action a tap would take.
    val (icon, tint, label) = if (item.isStarred) {
        Triple(
            R.drawable.ic_bell_filled,
            VallarelThemeTokens.colors.icon.accent.secondary,
            R.string.saved_search_disable_notifications,
        )
    } else {
        Triple(
            R.drawable.ic_bell,
            VallarelThemeTokens.colors.icon.neutral.secondary,
            R.string.saved_search_enable_notifications,
        )
    }
    NoMinimumInteractiveComponentSize {
        savedSearchItemBody(
            modifier = modifier,
            isChecked = isChecked,
            onClick = onClick,
            item = item,
            onToggleNotifications = onToggleNotifications,
            onDelete = onDelete,
            icon = icon,
            label = label,
            tint = tint,
        )
    }
}

@Composable
private fun savedSearchItemBody(
    modifier: Modifier,
    isChecked: Boolean,
    onClick: () -> Unit,
    item: SavedSearchUiItem,
    onToggleNotifications: () -> Unit,
    onDelete: () -> Unit,
    icon: Int,
    label: Int,
    tint: Color,
) {
    // The click is enabled only when isChecked, which the list sets false while a request is
    // pending. clickable comes before padding, so the touch area includes the vertical padding.
    Row(
        modifier = modifier
            .clickable(enabled = isChecked) { onClick() }
            .padding(vertical = VallarelThemeTokens.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.text,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = VallarelThemeTokens.spacing.medium),
            color = VallarelThemeTokens.colors.text.neutral.secondary,
            style = VallarelThemeTokens.typography.body.large.regular,
        )
        // The size is applied before the padding, so the end padding falls inside the fixed button
        // size and shrinks the icon's area instead of adding space outside it.
        IconButton(
            onClick = onToggleNotifications,
            modifier = Modifier
                .size(SavedSearchesDimens.iconButtonSize)
                .padding(end = VallarelThemeTokens.spacing.small),
            enabled = isChecked,
            content = { savedSearchItemLabel(icon, label, tint) },
        )
        // The delete button shares the row's enabled flag, so it is also blocked while a request
        // is pending.
        IconButton(
            onClick = onDelete,
            modifier = Modifier
                .size(SavedSearchesDimens.iconButtonSize)
                .padding(end = VallarelThemeTokens.spacing.small),
            enabled = isChecked,
            content = SavedSearchesComposables.deleteIconLambda,
        )
    }
}

@Composable
private fun savedSearchItemLabel(
    icon: Int,
    label: Int,
    tint: Color,
) {
    // The content description comes from the label chosen in SavedSearchItem, so screen readers
    // announce the toggle action rather than the current state.
    Icon(
        painter = painterResource(icon),
        contentDescription = stringResource(label),
        modifier = Modifier.size(SavedSearchesDimens.iconSize),
        tint = tint,
    )
}
