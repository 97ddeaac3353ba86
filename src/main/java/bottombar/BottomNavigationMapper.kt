package bottombar

import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import vallarel.sdk.domain.entities.bottomnav.BottomNavigation
import vallarel.sdk.domain.entities.bottomnav.BottomTab
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * Maps the BottomNavigation tabs to a list of BottomBarItems.
 * Tabs with tint colors whose normal or active themed color cannot be resolved are left out.
 */
fun BottomNavigation.toBottomBarItems(): List<BottomBarItem> =
    tabs.mapNotNull { bottomTab ->
        if (bottomTab.icon.tintColors == null) {
            // No tint colors: plain themed icon urls
            return@mapNotNull BottomBarItem(
                action = bottomTab.action,
                icon = IconSpec.ThemedUrl(
                    bottomTab.icon.normal,
                    bottomTab.icon.active
                )
            )
        }
        // Both the light and dark normal colors feed one themed color; if it cannot be built, the
        // whole tab is dropped instead of falling back to untinted icons.
        val normalColor = ThemedHexColor.of(
            bottomTab.icon.tintColors?.light?.normal,
            bottomTab.icon.tintColors?.dark?.normal
        ) ?: return@mapNotNull null
        val activeColor = ThemedHexColor.of(
            bottomTab.icon.tintColors?.light?.active,
            bottomTab.icon.tintColors?.dark?.active
        ) ?: return@mapNotNull null
        // The tinted variant uses only the light urls; the dark appearance comes from the themed
        // tint colors.
        BottomBarItem(
            action = bottomTab.action,
            icon = IconSpec.TintedThemedUrl(
                default = bottomTab.icon.normal.light,
                defaultTint = normalColor,
                active = bottomTab.icon.active.light,
                activeTint = activeColor
            )
        )
    }
