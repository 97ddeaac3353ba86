/*
 * Builds a scrollable kit page of filled buttons. The screen composable takes the page background,
 * item spacing and padding from ThemeTokens. It then fills the LazyColumn through LazyListScope
 * extensions: one keyed item per button size, then one per color, then a text overflow item. Each
 * item's body comes from ButtonsFilledScreenComposables.
 */
package app.daltetia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ButtonColor
import components.ButtonSize
import daltetia.KitScreen
import theme.ThemeTokens

@Composable
fun DSKitButtonsFilledScreen(
    navigate: (KitScreen) -> Unit,
) {
    // Spacing between items and the content padding both use spacing.content, so the gap between
    // two items equals the inset around the whole list.
    LazyColumn(
        modifier = Modifier
            .background(ThemeTokens.colors.background.primary)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.content),
        contentPadding = PaddingValues(ThemeTokens.spacing.content)
        ) {
        screenContent()
    }
}

private fun LazyListScope.screenContent() {
    // Sizes are added before colors, and that order is the order shown on screen.
    sizeVariants()
    colorVariants()
}

/**
 * Keys must be unique within one LazyColumn, and Compose throws on a duplicate. ButtonColor
 * entries, ButtonSize entries and the string key are different values, so they do not clash. A
 * second item reusing any of these keys would.
 */
private fun LazyListScope.colorVariants() {
    item(key = ButtonColor.PRIMARY, content = ButtonsFilledScreenComposables.primaryItem())
    item(key = ButtonColor.SECONDARY, content = ButtonsFilledScreenComposables.secondaryItem())
    item(key = ButtonColor.TERTIARY, content = ButtonsFilledScreenComposables.tertiaryItem())
    item(key = ButtonColor.MARKETPLACE, content = ButtonsFilledScreenComposables.marketplaceItem())
    item(key = ButtonColor.PLUS, content = ButtonsFilledScreenComposables.plusItem())
    item(key = ButtonColor.SKOOP, content = ButtonsFilledScreenComposables.skoopItem())
    item(key = ButtonColor.ACCENT, content = ButtonsFilledScreenComposables.accentItem())
    item(key = ButtonColor.DANGER, content = ButtonsFilledScreenComposables.dangerItem())
    item(key = "text overflow", content = ButtonsFilledScreenComposables.textOverflowItem())
}

private fun LazyListScope.sizeVariants() {
    item(key = ButtonSize.LARGE, content = ButtonsFilledScreenComposables.largeItem())
    item(key = ButtonSize.MEDIUM, content = ButtonsFilledScreenComposables.mediumItem())
    item(key = ButtonSize.SMALL, content = ButtonsFilledScreenComposables.smallItem())
}
