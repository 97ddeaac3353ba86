/*
 * Lays out the kit's counters page as a lazy column of ten fixed, keyed items: two size sections,
 * then eight role sections. Each item's content is a prebuilt lambda from
 * ComposableSingletonsDSKitCountersScreenKt. A single screen-spacing value sets both the outer
 * padding and the gaps between sections.
 */
package designsystem.kit.counters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.ThemeTokens

/**
 * The counters page of the design-system kit: the size sections, then one section per role, each
 * drawn by the shared item lambdas of [ComposableSingletonsDSKitCountersScreenKt].
 */
@Composable
fun DSKitCountersScreen() {
    // Read once so that padding and gaps share one value. With a 16dp token, every edge and every
    // gap between sections is 16dp.
    val screenSpacing = ThemeTokens.spacing.screen
    LazyColumn(
        modifier = Modifier
            .background(ThemeTokens.colors.background.primary)
            .fillMaxSize(),
        contentPadding = PaddingValues(screenSpacing),
        verticalArrangement = Arrangement.spacedBy(screenSpacing),
    ) {
        // Keys must stay unique in this column, because LazyColumn rejects duplicate keys. Stable
        // keys also keep each section's item state with that section if the order changes.
        item(key = "size-medium", content = ComposableSingletonsDSKitCountersScreenKt.sizeMediumSection)
        item(key = "size-small", content = ComposableSingletonsDSKitCountersScreenKt.sizeSmallSection)
        item(key = "primary", content = ComposableSingletonsDSKitCountersScreenKt.primarySection)
        item(key = "secondary", content = ComposableSingletonsDSKitCountersScreenKt.secondarySection)
        item(key = "tertiary", content = ComposableSingletonsDSKitCountersScreenKt.tertiarySection)
        item(key = "marketplace", content = ComposableSingletonsDSKitCountersScreenKt.marketplaceSection)
        item(key = "plus", content = ComposableSingletonsDSKitCountersScreenKt.plusSection)
        item(key = "skoop", content = ComposableSingletonsDSKitCountersScreenKt.skoopSection)
        item(key = "accent", content = ComposableSingletonsDSKitCountersScreenKt.accentSection)
        item(key = "danger", content = ComposableSingletonsDSKitCountersScreenKt.dangerSection)
    }
}
