/*
 * Draws a bottom bar item's icon at a fixed 24 dp, choosing the selected or unselected variant of
 * whichever icon spec the item carries. Resource specs go to AppBarIcon and URL specs go to
 * AppBarImageIcon. Theme-dependent images and tints are resolved against the current system dark
 * mode, and every branch passes on the spec's alpha.
 */
package bottomappbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coreui.tools.toColorLong
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import gr.vallarel.coreui.bottomappbar.item.IconSpec
import ui.appbar.AppBarIcon
import ui.appbar.AppBarImageIcon

private val IconSize = 24.dp

@Composable
fun BottomBarItemContent(item: BottomBarItem) {
    when (val spec = item.icon) {
        is IconSpec.Res -> AppBarIcon(
            icon = if (item.isSelected) spec.activeRes else spec.defaultRes,
            color = Color.Unspecified,
            size = IconSize,
            alpha = spec.alpha,
        )

        is IconSpec.TintedRes -> {
            val tint = if (item.isSelected) spec.activeTint else spec.defaultTint
            AppBarIcon(
                icon = spec.res,
                color = tint,
                size = IconSize,
                alpha = spec.alpha,
            )
        }

        is IconSpec.ThemedUrl -> {
            val image = if (item.isSelected) spec.active else spec.default
            AppBarImageIcon(
                url = image.getImage(isSystemInDarkTheme()),
                size = IconSize,
                alpha = spec.alpha,
            )
        }

        is IconSpec.TintedThemedUrl -> {
            val image = if (item.isSelected) spec.active else spec.default
            val tint = if (item.isSelected) spec.activeTint else spec.defaultTint
            AppBarImageIcon(
                url = image,
                size = IconSize,
                alpha = spec.alpha,
                color = tint.toColorLong(isSystemInDarkTheme()),
            )
        }
    }
}
