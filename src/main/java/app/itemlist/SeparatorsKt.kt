/*
 * Identity check against the shared separator; a null receiver yields false.
 */
package app.itemlist

import text.contextmenu.TextContextMenuComponent
import text.contextmenu.TextContextMenuSeparator

internal fun TextContextMenuComponent?.isSeparator() = this === TextContextMenuSeparator.SEPARATOR
