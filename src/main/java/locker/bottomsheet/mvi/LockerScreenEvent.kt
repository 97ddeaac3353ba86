/*
 * Lists the inputs the locker bottom sheet reacts to: screen opening and dismissal, error
 * dismissal, locker connection and pairing updates, requested actions and lifecycle events.
 */
package locker.bottomsheet.mvi

import androidx.lifecycle.Lifecycle
import app.locker.BluetoothAdapterState
import app.locker.PairingState
import gr.vallarel.widgets.locker.ConnectionState
import vallarel.sdk.action.Action

/**
 * Events that are triggered from the outside world.
 */
sealed interface LockerScreenEvent {

    data class ScreenOpened(val blueToothAdapterState: BluetoothAdapterState) : LockerScreenEvent
    data object ScreenDismissed : LockerScreenEvent

    data object ErrorDismissed : LockerScreenEvent
    /**
     * Sent by the view model for coordinator events that match its order.
     */
    data class LockerEventReceived(val event: ConnectionState) : LockerScreenEvent

    data class LockerPairingResultChanged(val result: PairingState) : LockerScreenEvent

    data class ActionRequested(val action: Action) : LockerScreenEvent

    data class LifecycleEventReceived(val event: Lifecycle.Event) : LockerScreenEvent

}
