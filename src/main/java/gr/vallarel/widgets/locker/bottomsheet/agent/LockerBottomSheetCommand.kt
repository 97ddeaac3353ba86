/*
 * Groups two parcelable singleton Command objects, BluetoothUnlock and ShareLockerInfo, inside one
 * sealed class.
 */
package gr.vallarel.widgets.locker.bottomsheet.agent

import kotlinx.parcelize.Parcelize
import vallarel.sdk.action.Command

sealed class LockerBottomSheetCommand {

    @Parcelize
    data object BluetoothUnlock : Command()

    @Parcelize
    data object ShareLockerInfo : Command()
}
