/*
 * Builds a scrolling catalogue screen with a full-width navigation row first, then one titled flow
 * section per FilterButtonState entry, each drawing every ChipVariant with that entry as its
 * state. The navigate callback is the only way off the screen: the row passes it the
 * FilterChipsPlayground destination, while the sample chips have empty click handlers.
 */
package filters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import filterchip.ChipVariant
import filterchip.FilterButtonState
import filterchip.FilterChip
import filterchip.FilterChipDefaults
import designsystem.kit.components.DSKitFlowSection
import designsystem.kit.components.Tile as DSKitNavigationItem
import daltetia.KitScreen as KitDestination
import theme.DSTheme

/**
 * Shows every FilterChip variant for each appearance, plus an entry
 * that opens the interactive playground.
 */
@Composable
fun DSKitFilterChipScreen(navigate: (KitDestination) -> Unit) {
    // Spacing and padding both use the medium spacing token, so rows sit one medium step apart and
    // one step in from every edge.
    val verticalArrangement = Arrangement.spacedBy(DSTheme.spacing.medium())
    val contentPadding = PaddingValues(DSTheme.spacing.medium())
    val screenModifier = Modifier
        .background(DSTheme.colors.background().primary)
        .fillMaxSize()

    // LazyColumn composes only the rows on screen, so adding appearances makes the list longer
    // without composing every section at once.
    LazyColumn(
        modifier = screenModifier,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement
    ) {
        // Playground entry point.
        item(key = KitDestination.FilterChipsPlayground.route) {
            // The row is keyed by the playground route, which gives it an identity that does not
            // change when the appearance rows after it change.
            DSKitNavigationItem(
                title = KitDestination.FilterChipsPlayground.title,
                onClick = { navigate(KitDestination.FilterChipsPlayground) },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // One section per appearance, each showing every chip variant.
        items(FilterButtonState.entries) { appearance ->
            DSKitFlowSection(title = appearance.name) {
                // Each section has one chip per variant. The trailing count shows the appearance's
                // ordinal, so the first appearance shows "0" and the second shows "1". The count
                // colour depends on both the appearance and the variant.
                ChipVariant.entries.forEach { variant ->
                    FilterChip(
                        onClick = {},
                        text = AnnotatedString("Filter Chip ${variant.name}"),
                        trailingIcon = {
                            FilterChipDefaults.Count(
                                count = appearance.ordinal.toString(),
                                color = FilterChipDefaults.defaultCountTextColor(appearance, variant)
                            )
                        },
                        variant = variant,
                        state = appearance
                    )
                }
            }
        }
    }
}
