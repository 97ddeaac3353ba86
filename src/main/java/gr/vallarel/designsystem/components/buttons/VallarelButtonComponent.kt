/*
 * Draws one ButtonUiItem: icons and images as fixed-size squares, text indicators as a rounded
 * pill. The pill's colours come from defaultStyleLocal, so a caller can restyle it by providing
 * that local higher in the tree.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import button.colors.IndicatorStyle
import designsystem.debug.debugIcon
import app.color.scale.LightColorPalette
import theme.VallarelThemeTokens
import designsystem.kit.components2.SizeTokens
import coil.compose.AsyncImage

/**
 * The lambda supplies the style only when no enclosing provider sets this local.
 */
val defaultStyleLocal = compositionLocalOf { createDefaultStyle() }

fun createDefaultStyle(): IndicatorStyle {
    return IndicatorStyle(
        backgroundColor = LightColorPalette.shade11,
        contentColor = LightColorPalette.shade1,
    )
}


@Composable
fun VallarelButtonComponent(
    uiItem: ButtonUiItem,
    modifier: Modifier = Modifier
) {
    // The when covers every ButtonUiItem subclass, so a new subclass needs a branch here; the
    // image branch shows debugIcon while the URL loads.
    when (uiItem) {
        is ButtonUiItem.VisualItem.IconItem -> Icon(
            painter = uiItem.icon,
            contentDescription = null,
            modifier = modifier.size(SizeTokens.medium)
        )

        is ButtonUiItem.VisualItem.ImageItem -> AsyncImage(
            model = uiItem.url,
            contentDescription = null,
            modifier = modifier.size(SizeTokens.medium),
            placeholder = debugIcon()
        )

        is ButtonUiItem.IndicatorItem -> {
            // The clip on the modifier rounds the pill, and both colours come from the same style
            // read.
            Surface(
                modifier = modifier
                    .height(SizeTokens.mediumSmall)
                    .clip(
                        shape = VallarelThemeTokens.shapes.rounded
                    ),
                color = defaultStyleLocal.current.backgroundColor,
                contentColor = defaultStyleLocal.current.contentColor,
            ) {
                // Text gets no explicit colour, so the label takes the Surface's contentColor
                // unless the caption style sets one.
                VallarelButtonLabel(item = uiItem)
            }
        }
    }
}

@Composable
private fun VallarelButtonLabel(
    item: ButtonUiItem.IndicatorItem,
) {
    // Filling the width and then wrapping it centres the text horizontally, and the vertical wrap
    // centres it in the Surface's fixed height.
    val textModifier = Modifier
        .fillMaxWidth()
        .wrapContentWidth()
        .wrapContentHeight(Alignment.CenterVertically)
        .padding(
            horizontal = SizeTokens.xSmall,
        )
    Text(
        text = item.text,
        modifier = textModifier,
        style = VallarelThemeTokens.typography.caption.small.regular
    )
}
