package text.contextmenu

/**
 * What a menu item's click handler is given: the open menu the click came from.
 */
interface ActionEffect
