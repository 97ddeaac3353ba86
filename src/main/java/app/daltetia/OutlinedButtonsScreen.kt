/*
 * Shows a scrollable demo list of outlined buttons on the theme's default surface colour: first
 * one button per size, then one per colour, then one with an overlong label. Every button's
 * onClick does nothing, and the navigate parameter is unused. Each item is keyed by the enum value
 * it shows or by a fixed string, so no two keys in the list are the same.
 */
package app.daltetia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ButtonColor
import components.ButtonSize
import components.DSButtonOutlined
import daltetia.KitScreen
import theme.ThemeTokens

@Composable
fun DSKitButtonsOutlinedScreen(
    @Suppress("UNUSED_PARAMETER") navigate: (KitScreen) -> Unit,
) {
    // The same medium spacing is used for the edge padding and for the gaps between buttons, so
    // both have equal space.
    LazyColumn(
        modifier = Modifier
            .background(ThemeTokens.colors.surface.default.base)
            .fillMaxSize(),
        contentPadding = PaddingValues(ThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
    ) {
        // The call order sets the display order, so the size demos sit above the colour demos.
        addSizeItems()
        addColorItems()
    }
}

/**
 * These buttons pass only a colour, so they use DSButtonOutlined's default size.
 */
private fun LazyListScope.addColorItems() {
    item(key = ButtonColor.PRIMARY) { DSButtonOutlined(text = "Primary", onClick = {}, color = ButtonColor.PRIMARY) }
    item(key = ButtonColor.SECONDARY) { DSButtonOutlined(text = "Secondary", onClick = {}, color = ButtonColor.SECONDARY) }
    item(key = ButtonColor.TERTIARY) { DSButtonOutlined(text = "Tertiary", onClick = {}, color = ButtonColor.TERTIARY) }
    item(key = ButtonColor.MARKETPLACE) { DSButtonOutlined(text = "Marketplace", onClick = {}, color = ButtonColor.MARKETPLACE) }
    item(key = ButtonColor.PLUS) { DSButtonOutlined(text = "Plus", onClick = {}, color = ButtonColor.PLUS) }
    item(key = ButtonColor.SKOOP) { DSButtonOutlined(text = "Skoop", onClick = {}, color = ButtonColor.SKOOP) }
    item(key = ButtonColor.ACCENT) { DSButtonOutlined(text = "Accent", onClick = {}, color = ButtonColor.ACCENT) }
    item(key = ButtonColor.DANGER) { DSButtonOutlined(text = "Danger", onClick = {}, color = ButtonColor.DANGER) }
    // This item has no enum value to use as a key, so it uses a string. It keeps the default
    // colour and size and shows how a label too long for one line is laid out.
    item(key = "text overflow") {
        DSButtonOutlined(text = "Outlined button with a very long label that does not fit", onClick = {})
    }
}

/**
 * Sizes are listed from largest to smallest.
 */
private fun LazyListScope.addSizeItems() {
    item(key = ButtonSize.LARGE) { DSButtonOutlined(text = "Large", onClick = {}, size = ButtonSize.LARGE) }
    item(key = ButtonSize.MEDIUM) { DSButtonOutlined(text = "Medium", onClick = {}, size = ButtonSize.MEDIUM) }
    item(key = ButtonSize.SMALL) { DSButtonOutlined(text = "Small", onClick = {}, size = ButtonSize.SMALL) }
}
