/*
 * Maps a category tiles section to CategoryTileSection and draws it as a titled horizontal row of
 * tiles. Each tile stacks a background image, an optional centred logo and an optional title. The
 * images are picked for the system theme read once per composition. Taps go up through onTileClick
 * with the tile's own campaign tracking.
 */
package app.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.style.ContentSectionLayout
import coil.compose.AsyncImage
import text.UiProgressiveText
import theme.ThemeTokens
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.section.CategoryTile
import vallarel.sdk.domain.entities.section.ContentSectionCategoryTiles

/** What the category tiles section shows. */
data class CategoryTileSection(
    val title: ProgressiveText?,
    val tiles: List<CategoryTile>,
    val layout: ContentSectionLayout,
)

/**
 * Copies title, items and layout straight across. The tile list keeps the section's order and is
 * not filtered.
 */
fun ContentSectionCategoryTiles.toCategoryTileSection() = CategoryTileSection(title, items, layout)

/**
 * The section's title over a row of tiles: each tile its background image with the logo on it and
 * its title below; a tap on a tile with an action hands the action and the tile's tracking to
 * [onTileClick].
 */
@Composable
fun CategoryTilesHost(
    section: CategoryTileSection,
    modifier: Modifier = Modifier,
    onTileClick: (Action, CampaignTracking?) -> Unit,
) {
    /**
     * Read once and shared by every tile, so all background and logo images match the system's
     * dark or light setting.
     */
    val isDark = isSystemInDarkTheme()
    /**
     * The title and the tile row are spaced by the small spacing token. When the title is null,
     * only the row remains.
     */
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small)) {
        // A null title draws nothing and leaves no gap above the row.
        section.title?.let {
            UiProgressiveText(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.title.small.medium)
        }
        // LazyRow composes tiles as they scroll into view, so a long tile list is not composed all
        // at once.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(ThemeTokens.spacing.small)) {
            // Each tile is a 96dp-wide column. It is clickable only when the tile has an action,
            // and a tap passes that action and the tile's campaign tracking to onTileClick.
            items(section.tiles) { tile ->
                Column(
                    modifier = Modifier
                        .width(96.dp)
                        .clickable(enabled = tile.action != null) { tile.action?.let { onTileClick(it, tile.campaignTracking) } },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The square is clipped to the container shape, so the cropped background
                    // image takes its corners.
                    Box(modifier = Modifier.size(96.dp).clip(ThemeTokens.shapes.container), contentAlignment = Alignment.Center) {
                        // Crop fills the whole 96dp square and cuts off what overflows, keeping
                        // the image's aspect ratio.
                        AsyncImage(
                            model = tile.backgroundImage.forTheme(isDark).url,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                        )
                        // The logo, when present, is drawn second so it sits on top of the
                        // background. It is centred at 48dp, half the tile's width.
                        tile.logo?.let {
                            AsyncImage(model = it.forTheme(isDark).url, contentDescription = null, modifier = Modifier.size(48.dp))
                        }
                    }
                    // The title is centred under the square and left out when null.
                    tile.title?.let {
                        UiProgressiveText(it, ThemeTokens.colors.text.neutral.primary, ThemeTokens.typography.body.small.regular, textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }
}
