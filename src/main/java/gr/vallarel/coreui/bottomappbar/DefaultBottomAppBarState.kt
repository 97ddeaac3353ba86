/*
 * Holds bottom app bar state that Parcelize saves and restores: the current screen action,
 * back-button flag, cart count, optional dynamic item, and a mutable effect set.
 */
package gr.vallarel.coreui.bottomappbar

import effects.ActionEffect
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState

@Parcelize
data class DefaultBottomAppBarState(
    val currentScreenAction: Action? = null,
    val enableBackButton: Boolean = false,
    val itemsInCart: Int = 0,
    val dynamicItem: BottomBarItem? = null
) : BottomAppBarState(){

    /**
     * Declared outside the constructor, so Parcelize does not save it, a restored copy starts
     * empty, and equals, hashCode and copy ignore it.
     */
    val items = mutableSetOf<ActionEffect>()
}
