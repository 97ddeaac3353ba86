/*
 * A labelled menu entry with a drawable icon resource and a handler taking an ActionEffect;
 * toString shows the key, label and icon, but not the handler.
 */
package text.contextmenu

import androidx.annotation.DrawableRes

internal class TextContextMenuItem(
    key: Any?,
    val label: String,
    @param:DrawableRes val leadingIcon: Int,
    val onClick: (ActionEffect) -> Unit,
) : TextContextMenuComponent(key) {

    override fun toString(): String {
        return "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
    }
}
