/*
 * Draws one row of a category navigation list and picks a parent or leaf layout from the item's
 * subtype. The entry composable wraps the row in a transparent surface whose tap hands the
 * rendered item back to the caller. While loading, the row's clickability follows the loading flag
 * and all its content fades to 0.3 opacity through contentAlpha. Both layouts show an optional
 * icon, a one-line title that is bold when selected, and an optional count badge. The parent
 * layout also pins a forward-pointing arrow to the row's end.
 */
package app.ui.categorynav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import app.categorynav.CategoryNavigationDimens
import app.categorynav.model.CategoryNavigationItem
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.theme.AppThemeTokens
import coreui.tools.debugPlaceholder
import app.ui.modifier.clickableItem
import vallarel.sdk.action.ApplyFiltersAction
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.router.GoToOffers

// Sample parent item with three leaf children, used for previews.
private val previewParentItem = CategoryNavigationItem.ParentItem(
    "1",
    "Κινητά Τηλέφωνα",
    "https://www.shop.example/assets/images/icons/categories/phones.png",
    GarneBexButton(
        title = NonBlankString("Δείτε όλα τα κινητά"),
        style = ButtonStyle.FILLED,
        variant = ColorVariant.PRIMARY,
        state = ThemedButtonState.Enabled(
            action = ApplyFiltersAction(
                filters = FiltersSnapshot(),
            ),
        ),
    ),
    listOf(
        CategoryNavigationItem.LeafItem(
            "1",
            "Κινητά Τηλέφωνα",
            "https://www.shop.example/assets/images/icons/categories/phones.png",
            false,
            GoToOffers,
        ),
        CategoryNavigationItem.LeafItem(
            "1",
            "Κινητά Τηλέφωνα",
            "https://www.shop.example/assets/images/icons/categories/phones.png",
            false,
            GoToOffers,
        ),
        CategoryNavigationItem.LeafItem(
            "1",
            "Κινητά Τηλέφωνα",
            "https://www.shop.example/assets/images/icons/categories/phones.png",
            false,
            GoToOffers,
        ),
    ),
    false,
)

/**
 * Renders one navigation row for either item subtype. The caller gets the tapped item through
 * onClick and decides what the tap does; this composable only reports it.
 */
@Composable
internal fun CategoryNavigationNodeItem(
    uiItem: CategoryNavigationItem,
    isLoading: Boolean,
    onClick: (CategoryNavigationItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The lambda captures uiItem, so the callback receives exactly the item this row shows. The
    // last argument is !isLoading, which ties the row's click state to the loading flag.
    Surface(
        modifier = modifier.clickableItem(null, { onClick(uiItem) }, !isLoading),
        color = Color.Transparent,
    ) {
        // Alpha is applied to the whole padded row, so the icon, title, badge and parent arrow all
        // fade together. With isLoading true every child draws at 0.3 opacity.
        Row(
            modifier = Modifier
                .padding(
                    vertical = AppThemeTokens.spacing().itemSpacing,
                    horizontal = AppThemeTokens.spacing().horizontalPadding,
                )
                .alpha(contentAlpha(isLoading)),
            horizontalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing().itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The branch decides whether a trailing arrow is drawn; only ParentItem rows get one.
            when (uiItem) {
                is CategoryNavigationItem.ParentItem -> ParentCategoryNodeItem(
                    uiItem = uiItem,
                )

                is CategoryNavigationItem.LeafItem -> LeafCategoryNodeItem(
                    uiItem = uiItem,
                )
            }
        }
    }
}

/**
 * Pill-shaped counter that uses the emphasis counter fill with inverse neutral text, padded by the
 * badge spacing tokens.
 */
@Composable
private fun CountBadge(
    text: String,
    modifier: Modifier = Modifier,
) {
    Badge(
        modifier = modifier,
        containerColor = AppThemeTokens.colors().fill.counter.emphasis,
        contentColor = AppThemeTokens.colors().text.neutral.inverse,
    ) {
        Text(
            text = text,
            style = AppThemeTokens.typography().label.medium.semiBold,
            color = AppThemeTokens.colors().text.neutral.inverse,
            modifier = Modifier.padding(
                vertical = AppThemeTokens.spacing().badgeVerticalPadding,
                horizontal = AppThemeTokens.spacing().badgeHorizontalPadding,
            ),
        )
    }
}

/**
 * Leaf layout, declared on RowScope so it can call weight on the outer row.
 */
@Composable
private fun RowScope.LeafCategoryNodeItem(
    uiItem: CategoryNavigationItem.LeafItem,
) {
    // weight(1f) makes this inner row take all width the outer row has left, and the end padding
    // keeps a gap before anything that follows it.
    Row(
        modifier = Modifier
            .padding(end = AppThemeTokens.spacing().itemSpacing)
            .weight(1.0f),
        horizontalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing().itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When icon is null no image or placeholder space is reserved, and the title starts at the
        // row's leading edge.
        if (uiItem.icon != null) {
            AsyncImage(
                model = uiItem.icon,
                contentDescription = null,
                modifier = Modifier.size(CategoryNavigationDimens.smallSpacing),
                placeholder = debugPlaceholder(),
            )
        }

        // weight with fill = false lets a long title shrink and ellipsize on one line so the badge
        // stays visible. A short title keeps its natural width, so the badge sits right after the
        // text instead of at the far end.
        Text(
            modifier = Modifier.weight(1.0f, fill = false),
            text = uiItem.title,
            style = if (uiItem.isSelected) {
                AppThemeTokens.typography().body.large.bold
            } else {
                AppThemeTokens.typography().body.large.regular
            },
            color = AppThemeTokens.colors().text.neutral.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The badge text comes from count and is only shown when hasCountBadge is true, whatever
        // count holds.
        if (uiItem.hasCountBadge) {
            CountBadge(
                text = uiItem.count,
            )
        }
    }
}

/**
 * Parent layout: the same icon, title and badge row as the leaf, followed by an arrow outside that
 * row.
 */
@Composable
private fun RowScope.ParentCategoryNodeItem(
    uiItem: CategoryNavigationItem.ParentItem,
) {
    // Because this inner row is weighted, it absorbs the free space and pushes the arrow below it
    // to the outer row's end.
    Row(
        modifier = Modifier
            .padding(end = AppThemeTokens.spacing().itemSpacing)
            .weight(1.0f),
        horizontalArrangement = Arrangement.spacedBy(AppThemeTokens.spacing().itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (uiItem.icon != null) {
            AsyncImage(
                model = uiItem.icon,
                contentDescription = null,
                modifier = Modifier.size(CategoryNavigationDimens.smallSpacing),
                placeholder = debugPlaceholder(),
            )
        }

        Text(
            modifier = Modifier.weight(1.0f, fill = false),
            text = uiItem.title,
            style = if (uiItem.isSelected) {
                AppThemeTokens.typography().body.large.bold
            } else {
                AppThemeTokens.typography().body.large.regular
            },
            color = AppThemeTokens.colors().text.neutral.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        if (uiItem.hasCountBadge) {
            CountBadge(
                text = uiItem.count,
            )
        }
    }

    // The back-arrow drawable is rotated 180 degrees so it points forward, and it is tinted with
    // the subtle icon colour.
    Icon(
        painter = painterResource(R.drawable.icn_back_arrow),
        contentDescription = "",
        modifier = Modifier.rotate(180f),
        tint = AppThemeTokens.colors().icon.subtle.tint,
    )
}

/**
 * Opacity for a row: 0.3 while loading, 1.0 otherwise.
 */
private fun contentAlpha(isLoading: Boolean): Float = if (isLoading) 0.3f else 1.0f
