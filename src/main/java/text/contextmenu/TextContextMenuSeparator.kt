package text.contextmenu

/**
 * The separator between groups of menu items; one shared instance, compared by identity.
 */
internal class TextContextMenuSeparator private constructor() : TextContextMenuComponent(null) {

    override fun toString(): String = "TextContextMenuSeparator"

    companion object {
        val SEPARATOR = TextContextMenuSeparator()
    }
}
