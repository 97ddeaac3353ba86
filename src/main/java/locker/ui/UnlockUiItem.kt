/*
 * Defines the locker unlock UI states as a sealed hierarchy, so a when over UnlockUiItem can cover
 * confirmation, finished and info states exhaustively.
 */
package locker.ui

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.GarneBexButton

sealed class UnlockUiItem {

  data class UnlockConfirmationUiItem(val confirmation: LockerConfirmationUiItem) : UnlockUiItem()
  data class UnlockFinishedUiItem(val message: NonBlankString) : UnlockUiItem()

  /**
   * A null button or locker field means the data is absent; when built by toUnlockInfo, the
   * Bluetooth button is non-null only for SydaTix orders.
   */
  data class UnlockInfoUiItem(
      val title: ProgressiveText,
      val lockerNumber: NonBlankString?,
      val lockerPin: NonBlankString?,
      val shareEnabled: Boolean,
      val bluetoothUnlockButton: GarneBexButton?,
      val secondaryButton: GarneBexButton?,
      val helpButton: GarneBexButton?,
      val errorMessage: NonBlankString?,
      val pendingUnlock:Boolean,
  ) : UnlockUiItem()
}
