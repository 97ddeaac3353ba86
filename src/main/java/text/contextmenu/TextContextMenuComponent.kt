package text.contextmenu

internal abstract class TextContextMenuComponent(
    val key: Any?,
)
