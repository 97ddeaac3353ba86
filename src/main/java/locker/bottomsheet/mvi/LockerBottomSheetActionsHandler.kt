/*
 * Drives a locker bottom sheet by turning screen, lifecycle, Bluetooth pairing and locker
 * connection events into new UnlockState values and LockerSideEffect emissions. The registry in
 * configure sends each event type to one handler, and most handlers act only while the sheet is in
 * ShowingUnlockInfo. A typical unlock runs in this order: ScreenOpened builds the info state, a
 * BluetoothUnlock action emits a request, a Ready pairing result starts the coordinator's unlock,
 * and the coordinator's ConnectionState events then toggle the pending flag, show errors, or move
 * to confirmation or finished. The pendingUnlock flag in the ui item is the shared state that
 * disables the buttons and blocks a second unlock request. Dismissing the sheet, or stopping or
 * destroying its lifecycle, cancels the coordinator.
 */
package locker.bottomsheet.mvi

import androidx.lifecycle.Lifecycle
import api.ClockSource
import api.UserApi
import app.api.ApiException
import app.locker.BluetoothAdapterState
import app.locker.PairingState
import app.domain.util.orNullIfBlank
import result.Result
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import gr.vallarel.ui.home.BluetoothDialogInfo
import gr.vallarel.ui.home.BluetoothDialogType
import gr.vallarel.widgets.locker.ConnectionState
import gr.vallarel.widgets.locker.SydatixLockerCoordinator
import locker.BluetoothStatus
import locker.LockerBluetoothReportEvent
import gr.vallarel.widgets.locker.bottomsheet.agent.LockerBottomSheetCommand
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrder
import gr.vallarel.widgets.locker.bottomsheet.presentation.SydatixPickupOrder
import locker.ui.UnlockUiItem.UnlockConfirmationUiItem
import locker.ui.toUiItem
import locker.ui.toUnlockInfo
import vallarel.sdk.action.LockerSuccess
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState

/**
 * The pickupOrder is fixed for the life of the sheet and supplies the ids, help action,
 * confirmation and unlock data. The stringResolver turns resource ids into text for the unlock
 * info and for connection error messages.
 */
class LockerBottomSheetActionsHandler(
    private val userDataSource: UserApi,
    private val pickupOrder: PickupOrder,
    private val sydatixLockerCoordinator: SydatixLockerCoordinator,
    private val clock: ClockSource,
    private val stringResolver: (stringResId: Int) -> String
) : ActionsHandler<LockerScreenEvent, UnlockState, LockerSideEffect>() {

    /**
     * Each handler takes the base event type, so each one checks the concrete subtype again and
     * returns early on a mismatch.
     */
    override fun ReducerRegistry<LockerScreenEvent, UnlockState, LockerSideEffect>.configure() {
        on<LockerScreenEvent.ScreenOpened>(this@LockerBottomSheetActionsHandler::handleScreenOpened)
        on<LockerScreenEvent.ScreenDismissed>(this@LockerBottomSheetActionsHandler::handleScreenDismissed)
        on<LockerScreenEvent.ErrorDismissed>(this@LockerBottomSheetActionsHandler::handleErrorDismissed)
        on<LockerScreenEvent.ActionRequested>(this@LockerBottomSheetActionsHandler::handleActionRequested)
        on<LockerScreenEvent.LockerPairingResultChanged>(this@LockerBottomSheetActionsHandler::handleLockerPairingResultChanged)
        on<LockerScreenEvent.LifecycleEventReceived>(this@LockerBottomSheetActionsHandler::handleLifecycleEventReceived)
        on<LockerScreenEvent.LockerEventReceived>(this@LockerBottomSheetActionsHandler::handleLockerEventReceived)
    }

    private suspend fun handleLockerEventReceived(
        action: LockerScreenEvent,
        currentScreenState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        if (action !is LockerScreenEvent.LockerEventReceived) return
        // Locker events that arrive after the sheet has left ShowingUnlockInfo, for example once
        // it shows the finished state, change nothing.
        val screenState =
            currentScreenState as? UnlockState.ShowingUnlockInfo ?: return
        // The events fall into four groups: progress events mark the unlock pending, status
        // changes and errors end it with a message, going to the background ends it silently, and
        // received data finishes the flow.
        when (val event = action.event) {
            is ConnectionState.Connecting,
            is ConnectionState.Opening,
            is ConnectionState.Opened -> {
                // Connecting, Opening and Opened disable both buttons and clear any earlier error
                // while the locker works.
                emitter.emitScreenState(withPendingUnlock(screenState, pendingUnlock = true))
            }

            is ConnectionState.ConnectionStatusChange,
            is ConnectionState.SdkError,
            is ConnectionState.Error -> showConnectionError(event, screenState, emitter)

            is ConnectionState.AppInBackground -> {
                // Going to the background re-enables the buttons without showing an error, so the
                // user can try again.
                emitter.emitScreenState(withPendingUnlock(screenState, pendingUnlock = false))
            }

            is ConnectionState.DataReceived -> handleDataReceived(emitter)
        }
    }

    private suspend fun handleLockerPairingResultChanged(
        action: LockerScreenEvent,
        currentScreenState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        if (action !is LockerScreenEvent.LockerPairingResultChanged) return
        if (currentScreenState !is UnlockState.ShowingUnlockInfo) return
        val pairingResult = action.result
        // Every pairing result is reported before it is acted on, and Ready is reported as
        // Enabled.
        emitBluetoothState(emitter, pairingResult.toBluetoothState())
        if (pairingResult is PairingState.Ready) {
            // Ready emits no state here. The pending flag is only set later, when the coordinator
            // sends Connecting or a similar event.
            requestSydatixUnlock(currentScreenState)
        } else {
            // Any result other than Ready ends the pending unlock and then shows a dialog. The
            // mapper returns null only for Ready, so on this path a dialog is always emitted.
            emitter.emitScreenState(withPendingUnlock(currentScreenState, pendingUnlock = false))
            mapPairingResultToMessage(pairingResult)?.let { message ->
                emitter.emitSideEffect(LockerSideEffect.ShowBluetoothDialog(message))
            }
        }
    }

    private suspend fun handleScreenDismissed(
        action: LockerScreenEvent,
        currentScreenState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        if (action !is LockerScreenEvent.ScreenDismissed) return
        // Dismissing only cancels the coordinator and leaves the screen state as it is.
        sydatixLockerCoordinator.cancel()
    }

    private suspend fun handleErrorDismissed(
        action: LockerScreenEvent,
        currentScreenState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        if (action !is LockerScreenEvent.ErrorDismissed) return
        val screenState =
            currentScreenState as? UnlockState.ShowingUnlockInfo ?: return
        // Only the error is cleared. The pending flag and the button states stay unchanged.
        emitter.emitScreenState(
            screenState.withUiItem(screenState.uiItem.copy(errorMessage = null))
        )
    }

    private suspend fun handleLifecycleEventReceived(
        action: LockerScreenEvent,
        currentState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        if (action !is LockerScreenEvent.LifecycleEventReceived) return
        when (action.event) {
            // Only ON_STOP and ON_DESTROY cancel a running unlock. All other lifecycle events are
            // ignored.
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                sydatixLockerCoordinator.cancel()
            }

            else -> Unit
        }
    }

    private suspend fun handleScreenOpened(
        action: LockerScreenEvent,
        currentScreenState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        if (action !is LockerScreenEvent.ScreenOpened) return
        emitBluetoothState(emitter, action.blueToothAdapterState)
        // The state is rebuilt from pickupOrder whatever the current state is, so reopening the
        // sheet resets pending flags and errors.
        val initialState = UnlockState.ShowingUnlockInfo(
            pickupOrder.toUnlockInfo(stringResolver)
        )
        emitter.emitScreenState(initialState)
    }

    private suspend fun handleActionRequested(
        action: LockerScreenEvent,
        currentState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        if (action !is LockerScreenEvent.ActionRequested) return
        when (val skAction = action.action) {
            is LockerSuccess -> {
                // CloseScreen is emitted before the final state. The finished variant records
                // whether a confirmation screen came first.
                emitter.emitSideEffect(LockerSideEffect.CloseScreen)
                if (currentState is UnlockState.ShowingUnlockConfirmation) {
                    emitter.emitScreenState(UnlockState.ShowingUnlockFinishedAfterConfirmation)
                } else {
                    emitter.emitScreenState(UnlockState.ShowingUnlockFinished)
                }
            }

            is LockerBottomSheetCommand.BluetoothUnlock -> {
                // This only asks the screen to start Bluetooth pairing. The state changes when the
                // pairing result comes back.
                emitter.emitSideEffect(LockerSideEffect.BluetoothUnlockRequested)
            }

            is LockerBottomSheetCommand.ShareLockerInfo -> {
                handleShareLocker(currentState, emitter)
            }

            else -> {
                // Any other action is handed out to be launched, and ActionHandled is emitted
                // right after it.
                emitter.emitSideEffect(LockerSideEffect.LaunchAction(skAction))
                emitter.emitSideEffect(LockerSideEffect.ActionHandled)
            }
        }
    }

    private suspend fun handleShareLocker(
        currentState: UnlockState,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        // On success, the fetched share data is emitted for the screen to share. Failure is
        // handled below.
        when (val result = userDataSource.fetchLockerShare(
            pickupOrder.orderId, pickupOrder.shipmentId
        )) {
            is Result.Success -> {
                emitter.emitSideEffect(LockerSideEffect.ShareLocker(result.value))
            }

            is Result.Failure -> {
                // A failure is shown only on the info screen. In any other state it is dropped.
                val screenState = currentState as? UnlockState.ShowingUnlockInfo ?: return
                val errorMessage = result.error.message
                // The current pendingUnlock is kept, so a share failure during an unlock does not
                // re-enable the buttons.
                emitter.emitScreenState(
                    withUnlockState(
                        screenState,
                        pendingUnlock = screenState.uiItem.pendingUnlock,
                        errorMessage = errorMessage.orNullIfBlank()
                    )
                )
            }
        }
    }

    /**
     * Each non-Ready state carries its own adapter state, while Ready implies the adapter is
     * Enabled.
     */
    private fun PairingState.toBluetoothState(): BluetoothAdapterState = when (this) {
        is PairingState.BluetoothError -> blueToothAdapterState
        is PairingState.PermissionsInfo -> blueToothAdapterState
        is PairingState.SettingsPrompt -> blueToothAdapterState
        PairingState.Ready -> BluetoothAdapterState.Enabled
    }

    /**
     * Each blocking pairing state passes its own title and message ids through, with a dialog type
     * that matches it: ERROR, PERMISSIONS or SETTINGS.
     */
    private fun mapPairingResultToMessage(result: PairingState): BluetoothDialogInfo? {
        return when (result) {
            is PairingState.BluetoothError -> {
                BluetoothDialogInfo(
                    messageId = result.messageId,
                    titleId = result.titleId,
                    type = BluetoothDialogType.ERROR
                )
            }

            is PairingState.PermissionsInfo -> {
                BluetoothDialogInfo(
                    messageId = result.messageId,
                    titleId = result.titleId,
                    type = BluetoothDialogType.PERMISSIONS
                )
            }

            is PairingState.SettingsPrompt -> {
                BluetoothDialogInfo(
                    messageId = result.messageId,
                    titleId = result.titleId,
                    type = BluetoothDialogType.SETTINGS
                )
            }

            PairingState.Ready -> null
        }
    }

    private suspend fun emitBluetoothState(
        emitter: Emitter<UnlockState, LockerSideEffect>,
        blueToothAdapterState: BluetoothAdapterState
    ) {
        // An Unavailable adapter is reported as UNKNOWN, not as DISABLED.
        val status = when (blueToothAdapterState) {
            BluetoothAdapterState.Unavailable -> BluetoothStatus.UNKNOWN
            BluetoothAdapterState.Disabled -> BluetoothStatus.DISABLED
            BluetoothAdapterState.Enabled -> BluetoothStatus.ENABLED
        }
        // The timestamp is read from the clock when the report is built, and the report is tagged
        // with the order and shipment ids.
        emitter.emitSideEffect(
            LockerSideEffect.BluetoothReport(
                LockerBluetoothReportEvent(
                    eventTimestamp = clock.timestamp,
                    orderId = pickupOrder.orderId,
                    shipmentId = pickupOrder.shipmentId,
                    bluetoothStatus = status
                )
            )
        )
    }

    /**
     * This shorthand always clears the error message.
     */
    private fun withPendingUnlock(
        screenState: UnlockState.ShowingUnlockInfo,
        pendingUnlock: Boolean
    ): UnlockState.ShowingUnlockInfo {
        return withUnlockState(
            screenState,
            pendingUnlock = pendingUnlock,
            errorMessage = null
        )
    }

    private fun withUnlockState(
        screenState: UnlockState.ShowingUnlockInfo,
        pendingUnlock: Boolean,
        errorMessage: NonBlankString?
    ): UnlockState.ShowingUnlockInfo {
        // While pending, the Bluetooth button is disabled. Otherwise it is enabled with
        // BluetoothUnlock, so a tap comes back through handleActionRequested.
        val bluetoothState = if (pendingUnlock) {
            ThemedButtonState.Disabled
        } else {
            ThemedButtonState.Enabled(LockerBottomSheetCommand.BluetoothUnlock)
        }
        // Help is enabled only when no unlock is pending and the order has a goToHelp action. In
        // every other case it is disabled.
        val helpState =
            if (pendingUnlock) ThemedButtonState.Disabled
            else pickupOrder.goToHelp?.let { ThemedButtonState.Enabled(it) }
                ?: ThemedButtonState.Disabled
        // A button that is null in the ui item stays null. The copy only updates the state of
        // buttons that exist.
        return screenState.withUiItem(
            screenState.uiItem.copy(
                bluetoothUnlockButton = screenState.uiItem.bluetoothUnlockButton?.copy(
                    state = bluetoothState
                ),
                helpButton = screenState.uiItem.helpButton?.copy(state = helpState),
                errorMessage = errorMessage,
                pendingUnlock = pendingUnlock
            )
        )
    }

    private suspend fun showConnectionError(
        event: ConnectionState,
        screenState: UnlockState.ShowingUnlockInfo,
        emitter: Emitter<UnlockState, LockerSideEffect>
    ) {
        // Every connection error ends the pending unlock, which turns both buttons back on next to
        // the message.
        emitter.emitScreenState(
            withUnlockState(
                screenState,
                pendingUnlock = false,
                errorMessage = resolveEventMessage(event)
            )
        )
    }

    private fun resolveEventMessage(event: ConnectionState): NonBlankString? {
        // For example, an SdkError resolves its mappedCode through stringResolver. Progress events
        // reach the else branch and return null, so they show no message.
        val messageResId = when (event) {
            is ConnectionState.Error -> {
                event.message
            }

            is ConnectionState.SdkError -> {
                event.mappedCode
            }

            is ConnectionState.ConnectionStatusChange -> {
                event.mappedStatus
            }

            else -> return null
        }
        // Each handled event resolves to a string resource. A resolved string that is blank makes
        // NonBlankString fail instead of showing an empty error.
        return NonBlankString(stringResolver(messageResId))
    }

    /**
     * This is only called on a Ready pairing result. It emits no state of its own.
     */
    private fun requestSydatixUnlock(currentScreenState: UnlockState.ShowingUnlockInfo) {
        // Unlock is requested only for a SydatixPickupOrder, and only while no unlock is pending,
        // so a repeated Ready result cannot start a second request on top of one already running.
        if (pickupOrder is SydatixPickupOrder && currentScreenState.uiItem.pendingUnlock.not()) {
            sydatixLockerCoordinator.requestUnlock(
                pickupOrder.sydatixUnlockData,
                pickupOrder.orderId,
                pickupOrder.shipmentId
            )
        }
    }

    private suspend fun handleDataReceived(emitter: Emitter<UnlockState, LockerSideEffect>) {
        // With a confirmation, the sheet moves to ShowingUnlockConfirmation, and a later
        // LockerSuccess then ends in ShowingUnlockFinishedAfterConfirmation. Without one, it
        // finishes at once.
        val confirmation = pickupOrder.confirmation
        if (confirmation != null) {
            emitter.emitScreenState(
                UnlockState.ShowingUnlockConfirmation(
                    UnlockConfirmationUiItem(confirmation.toUiItem())
                )
            )
        } else {
            emitter.emitScreenState(UnlockState.ShowingUnlockFinished)
        }
    }
}
