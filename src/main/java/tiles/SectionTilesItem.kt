/*
 * Draws one tappable tile as a clipped box in the tile's own colour, with three layers stacked
 * inside it. A vertical black gradient darkens the box from nearly clear at the top to 40% at the
 * bottom. A bold white title sits at the bottom start, and an image loaded from uiItem.image sits
 * at the top end. The zIndex values set the order in which the layers are drawn.
 */
package tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import androidx.compose.material3.Text
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import tools.parseHexColor
import app.ui.item.TilesUiItem
import theme.VallarelThemeTokens

@Composable
internal fun SectionTilesItem(
    uiItem: TilesUiItem,
    modifier: Modifier = Modifier,
    action: () -> Unit = {},
) {
    // The clip comes before the background and clickable, so both the colour fill and the touch
    // ripple follow the medium shape. defaultMinSize lets the tile grow taller than the dimension
    // resource but never shorter.
    Box(
        modifier = modifier
            .clip(VallarelThemeTokens.shapes.medium)
            .background(parseHexColor(uiItem.backgroundColor))
            .defaultMinSize(minHeight = dimensionResource(R.dimen.timeline_tiles_height))
            .clickable { action() },
        contentAlignment = Alignment.Center,
    ) {
        // Dark gradient layer drawn between the background and the title
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(R.dimen.timeline_tiles_height))
                .zIndex(1f)
                .background(
                    shape = VallarelThemeTokens.shapes.medium,
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 0.01f),
                            Color.Black.copy(alpha = 0.4f),
                        ),
                    ),
                ),
        )

        // The title has zIndex 2, above the gradient's 1, so it draws over the darkened bottom
        // edge, where the white text has the most contrast.
        Text(
            text = uiItem.title,
            modifier = Modifier
                .zIndex(2f)
                .padding(start = VallarelThemeTokens.spacing.medium)
                .align(Alignment.BottomStart),
            style = VallarelThemeTokens.typography.label.bold.base,
            color = Color.White,
        )

        // The image has no zIndex, so it keeps the default 0 and draws under the gradient, whose
        // top is almost clear where the image sits.
        AsyncImage(
            modifier = Modifier
                .size(dimensionResource(R.dimen.timeline_tiles_image_size))
                .padding(end = VallarelThemeTokens.spacing.small)
                .align(Alignment.TopEnd),
            model = uiItem.image,
            contentDescription = "",
            placeholder = when {
                // In inspection mode a bundled drawable is shown as the placeholder. At runtime
                // the placeholder is null, so the slot stays empty until the image loads.
                LocalInspectionMode.current -> painterResource(id = R.drawable.ic_vallarel_plus)
                else -> null
            },
        )
    }
}
