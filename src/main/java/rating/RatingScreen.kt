/*
 * Renders the rating showcase as a scrolling column: first a tile that opens the playground, then
 * one titled section per RatingStyle. Each section gets its parameters from
 * RatingAppearance.appearanceFor and passes them to RatingBar. Because that when is exhaustive,
 * any new style needs a branch there before the code compiles.
 */
package rating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import daltetia.KitScreen
import designsystem.kit.components.DSKitFlowSection as FlowSection
import designsystem.kit.components.Tile
import rating2.RatingBar
import rating2.RatingBarDefaults
import theme.ThemeTokens

@Composable
fun RatingScreen(navigate: (KitScreen) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .background(ThemeTokens.colors.background.base)
            .fillMaxSize(),
        contentPadding = PaddingValues(ThemeTokens.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.medium),
    ) {
        // The tile item is keyed by KitScreen.Rating.key, while its click navigates to
        // KitScreen.RatingPlayground.
        item(key = KitScreen.Rating.key) {
            Tile(
                title = KitScreen.RatingPlayground.title,
                onClick = { navigate(KitScreen.RatingPlayground) },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Style items pass a null key, so they are identified by position, and a null content
        // type, so all of them share one type for reuse; sections follow RatingStyle declaration
        // order.
        items(RatingStyle.entries, key = null, contentType = { null }) { state ->
            FlowSection(state.name) {
                val appearance = RatingAppearance.appearanceFor(state)
                RatingBar(
                    rating = appearance.rating,
                    size = appearance.size,
                    rightLabel = appearance.rightLabel,
                    leftLabel = appearance.leftLabel,
                    // The container style is always composed and only applied when the appearance has one.
                    containerStyle = RatingBarDefaults.containerStyle().takeIf { appearance.hasContainer },
                )
            }
        }
    }
}
