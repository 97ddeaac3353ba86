/*
 * Holds the ordered entries of a text context menu, with a shared Empty instance; toString
 * concatenates the entries' own strings with no separator.
 */
package text.contextmenu

import androidx.compose.ui.util.fastJoinToString

class TextContextMenuData(
    val components: List<TextContextMenuComponent>,
) {

    companion object {
        val Empty = TextContextMenuData(emptyList())
    }

    override fun toString(): String {
        return "TextContextMenuData(components=${components.fastJoinToString(separator = "", prefix = "", postfix = "")})"
    }
}
