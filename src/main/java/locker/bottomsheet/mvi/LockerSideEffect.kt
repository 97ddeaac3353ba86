package locker.bottomsheet.mvi

import gr.vallarel.ui.home.BluetoothDialogInfo
import locker.LockerReportEvent
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.marketplace.LockerShare

/**
 * One-off effects of the locker sheet, executed by LockerBottomSheet.
 */
sealed interface LockerSideEffect {

    /** The unlock succeeded: the host reloads the order. */
    data object CloseScreen : LockerSideEffect

    /** The user asked to unlock: Bluetooth is paired first. */
    data object BluetoothUnlockRequested : LockerSideEffect

    data class LaunchAction(val action: Action) : LockerSideEffect

    /** Follows LaunchAction once the action has been handed on. */
    data object ActionHandled : LockerSideEffect

    data class ShareLocker(val share: LockerShare) : LockerSideEffect

    data class ShowBluetoothDialog(val info: BluetoothDialogInfo) : LockerSideEffect

    data class BluetoothReport(val report: LockerReportEvent) : LockerSideEffect
}
