package core

import action.BackPressedAction
import action.DismissModalEffect
import app.model3.ToggleState

/**
 * Holds the state of various core components.
 */
internal class CoreState {

    val sessionState = ToggleState()

    /**
     * Mutable sets, so adding the same instance twice keeps one entry.
     */
    val actions = mutableSetOf<BackPressedAction>()

    val observers = mutableSetOf<DismissModalEffect>()

    var enabled = false
}
