/*
 * Renders a badge from a WavyShapeUiItem as one row: a coloured text box, a wave drawable tinted
 * to the same colour, and an icon loaded by Coil. The row paints the item's background colour in
 * the theme's badge shape. The text box paints the wave colour in a shape that leadingShape
 * derives from that same badge shape. The box and the wave image share one fixed height from
 * resources. Text, colours and the icon all come from uiItem, and only spacing, typography and
 * shape come from theme tokens.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.niobiumlabs.android.apps.vallarel.R
import coreui.tools.debugPlaceholder
import app.ui.mapping.WavyShapeUiItem
import shapes.leadingShape
import theme.ThemeTokens

@Composable
internal fun WavyBadge(uiItem: WavyShapeUiItem, modifier: Modifier = Modifier) {
    // The badge shape is read once, so the row background and the text box's shape both come from
    // the same value.
    val shape = ThemeTokens.shapes.badge

    // The row background spans the whole badge. Only the icon area leaves it uncovered, because
    // the text box and the wave paint over their own parts.
    Row(
        modifier = modifier.background(color = uiItem.backgroundColor, shape = shape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box has a fixed height but no width, so its width follows the text plus its padding.
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.sku_wavy_badge_height))
                .background(
                    color = uiItem.waveColor, shape = leadingShape(shape)
                )
        ) {
            // The text is centred vertically at the box's start edge. It has medium start padding
            // and small end padding, so it sits further from the badge's leading edge than from
            // the wave.
            Text(
                text = uiItem.text,
                color = uiItem.textColor,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        start = ThemeTokens.spacing.medium, end = ThemeTokens.spacing.small
                    ),
                style = ThemeTokens.typography.caption.small.bold
            )
        }
        // The wave drawable continues the text box's colour towards the icon
        Image(
            painter = painterResource(id = R.drawable.wave),
            contentDescription = null,
            modifier = Modifier
                .height(dimensionResource(R.dimen.sku_wavy_badge_height)),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(uiItem.waveColor)
        )

        // This icon builds its own modifier, so anything passed in is applied to the row only.
        AsyncImage(
            model = uiItem.icon,
            contentDescription = "",
            modifier = Modifier
                .padding(start = ThemeTokens.spacing.small, end = ThemeTokens.spacing.medium)
                .size(dimensionResource(R.dimen.sku_wavy_badge_size_right_icon)),
            placeholder = debugPlaceholder()
        )
    }

}
