package locker.ui

import vallarel.sdk.action.Action

/**
 * What the locker unlock sheet tells its host: the order changed (the unlock finished), an action
 * to run, or the sheet was dismissed (always the last event).
 */
sealed interface PickupOrderEvent {
    data object OrderUpdated : PickupOrderEvent

    data class ActionClicked(val action: Action) : PickupOrderEvent

    data object Dismissed : PickupOrderEvent
}
