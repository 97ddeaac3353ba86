/*
 * Binds an optional themed badge to a ComposeView. The view is hidden when there is no badge.
 * Otherwise it gets a tag and a click listener and renders the badge in Compose, forwarding taps
 * to performClick so the view's listener handles them.
 */
package ui.advertisements

import android.view.View
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import app.visibility.clickableOnPass
import badges.Badge
import badges.BadgeAttributes
import badges.BadgeUiItem
import badges.toBadgeUiItem
import vallarel.sdk.domain.entities.common.ThemedBadge
import theme.setThemedContent

/**
 * key(uiItem) starts a fresh composition group whenever a different item arrives.
 */
@Composable
internal fun AdBadge(
    uiItem: BadgeUiItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    attributes: BadgeAttributes = adBadgeAttributes()
) = key(uiItem) {
    // Clicks are observed on PointerEventPass.Initial, which reaches this node before its
    // descendants.
    Badge(
        uiItem = uiItem,
        modifier = modifier.clickableOnPass(
            pass = PointerEventPass.Initial,
            onClick = { onClick() }
        ),
        attributes = attributes
    )
}

fun ComposeView.setupAdBadge(
    badge: ThemedBadge?,
    clickListener: View.OnClickListener,
    shape: @Composable () -> CornerBasedShape = { badgeShape }
) {
    val uiItem = badge?.toBadgeUiItem()
    // A null badge and a badge that maps to no UI item both hide the view and skip all setup.
    if (uiItem == null) {
        isVisible = false
        return
    } else {
        isVisible = true
    }
    // The selected variant's action becomes the view tag, and its icon width, when present, sets
    // the icon end spacing in dp.
    val selectedItem = badge.select(false)
    tag = selectedItem.action
    setOnClickListener(clickListener)

    setThemedContent {
        AdBadge(
            uiItem = uiItem,
            onClick = this@setupAdBadge::performClick,
            attributes = adBadgeAttributes(
                spacing = selectedItem.iconWidth?.dp ?: badgeSpacing,
                shape = shape()
            )
        )
    }
}
