/*
 * Base type for context menu entries, each carrying a nullable key of any type.
 */
package text.contextmenu

abstract class TextContextMenuComponent(
    val key: Any?,
)
