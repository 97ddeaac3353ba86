/*
 * Describes what a button slot shows: a remote image by URL, a painter icon, or a text indicator.
 */
package gr.vallarel.designsystem.components.buttons

import androidx.compose.ui.graphics.painter.Painter

sealed class ButtonUiItem {

    sealed class VisualItem : ButtonUiItem() {
        class ImageItem(val url: String) : VisualItem()
        class IconItem(val icon: Painter) : VisualItem()
    }

    data class IndicatorItem(val text: String) : ButtonUiItem()
}
