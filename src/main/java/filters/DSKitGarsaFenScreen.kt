/*
 * Builds a catalogue screen laid out like the filter chip one, with a navigation row to the
 * RichFilterChipsPlayground destination and then one titled section per FilterChipState entry.
 * Each section gets one colour set from GarsaFenAppearance.fromState. The text chip uses that
 * set's title, subtitle and border colours, and the image-only chip uses only its border. Both
 * chips load fixed remote images, ignore clicks, are always enabled and use the screen's primary
 * background as their fill.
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
import filterchip.GarsaFenImage as RichFilterChip
import filterchip.GarsaFenBrand as RichImageFilterChip
import designsystem.kit.components.DSKitFlowSection
import designsystem.kit.components.Tile as DSKitNavigationItem
import daltetia.KitScreen as KitDestination
import theme.DSTheme

/**
 * Shows the RichFilterChip component for each appearance and exposes
 * an entry that opens the dedicated playground screen.
 */
@Composable
fun DSKitGarsaFenScreen(navigate: (KitDestination) -> Unit) {
    // Both the spacing and the padding come from the medium token, so this screen keeps the same
    // rhythm as the filter chip catalogue.
    val verticalArrangement = Arrangement.spacedBy(DSTheme.spacing.medium())
    val contentPadding = PaddingValues(DSTheme.spacing.medium())
    val screenModifier = Modifier
        .background(DSTheme.colors.background().primary)
        .fillMaxSize()

    LazyColumn(
        modifier = screenModifier,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement
    ) {
        // Keying the row by the playground route keeps its identity stable apart from the
        // appearance sections below it.
        item(key = KitDestination.RichFilterChipsPlayground.route) {
            DSKitNavigationItem(
                title = KitDestination.RichFilterChipsPlayground.title,
                onClick = { navigate(KitDestination.RichFilterChipsPlayground) },
                modifier = Modifier.fillMaxWidth()
            )
        }

        // One section appears per GarsaFenAppearance entry. Adding an entry adds a section
        // here with no further change.
        items(FilterChipState.entries) { appearance ->
            DSKitFlowSection(title = appearance.name) {
                // The colours are looked up inside the section for its own state, so each
                // section's two chips use the same title, subtitle and border values.
                val colors = GarsaFenAppearance.fromState(appearance)

                // RichFilterChip is the local name for GarsaFenImage. It shows the state name in
                // its title and takes its title, subtitle and border colours from the looked-up
                // set.
                RichFilterChip(
                    onClick = {},
                    title = AnnotatedString("RFC Image ${appearance.name}"),
                    titleColor = colors.title,
                    subtitle = AnnotatedString("Subtitle"),
                    subtitleColor = colors.subtitle,
                    image = "https://d.media.example/ds/manufacturers/1997/20241120162608_d91c67ee.jpeg",
                    border = colors.border,
                    backgroundColor = DSTheme.colors.background().primary,
                    enabled = true,
                    modifier = Modifier
                )

                // RichImageFilterChip is the local name for GarsaFenBrand. It has no text, so the
                // border is the only colour it takes from the set.
                RichImageFilterChip(
                    onClick = {},
                    image = "https://a.media.example/ds/manufacturers/2778/20241120162632_8e5a7624.jpeg",
                    border = colors.border,
                    containerColor = DSTheme.colors.background().primary,
                    enabled = true,
                    modifier = Modifier
                )
            }
        }
    }
}
