/*
 * Builds the unlock info item for a pickup order from the order's own fields. Button labels come
 * from the caller's stringResolver rather than being looked up here. Each optional button appears
 * only when its source data exists, and every item starts with no error and no pending unlock.
 */
package locker.ui

import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.SizeScale
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.widgets.locker.bottomsheet.agent.LockerBottomSheetCommand.BluetoothUnlock
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrder
import gr.vallarel.widgets.locker.bottomsheet.presentation.SydatixPickupOrder
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButtonState.Enabled
import vallarel.sdk.domain.entities.common.GarneBexButton

/**
 * The resolver is called at most twice: once for the Bluetooth label on SydaTix orders and once
 * for the help label when goToHelp is set.
 */
fun PickupOrder.toUnlockInfo(
    stringResolver: (resId: Int) -> String
): UnlockUiItem.UnlockInfoUiItem {
  // Only SydaTix orders offer a Bluetooth unlock button; other orders get null. Its label is
  // wrapped in NonBlankString, so the resolved string must not be blank.
  val bluetoothUnlockButton = if (this is SydatixPickupOrder) GarneBexButton(
      kind = ButtonStyle.FILLED,
      role = ColorVariant.SECONDARY,
      state = Enabled(BluetoothUnlock),
      size = SizeScale.MEDIUM,
      text = NonBlankString(stringResolver(R.string.locker_unlock_button)),
  ) else null

  // shareEnabled is true whenever the order carries a share payload, which toPresentation creates
  // only from a non-null statusLabel.
  return UnlockUiItem.UnlockInfoUiItem(
      title = JustText(text = title),
      lockerNumber = lockerNumber,
      lockerPin = lockerPin,
      shareEnabled = share != null,
      bluetoothUnlockButton = bluetoothUnlockButton,
      secondaryButton = secondaryCTA?.let {
        // The enabled state carries the CTA's routeKey, and the label is the CTA title used as is.
        GarneBexButton(
            kind = ButtonStyle.TEXT,
            role = ColorVariant.SECONDARY,
            state = Enabled(it.routeKey),
            size = SizeScale.SMALL,
            text = it.title,
        )
      },
      helpButton = goToHelp?.let {
        // The enabled state carries the goToHelp value itself.
        GarneBexButton(
            kind = ButtonStyle.TEXT,
            role = ColorVariant.SECONDARY,
            state = Enabled(it),
            size = SizeScale.SMALL,
            text = NonBlankString(stringResolver(R.string.help_center_entry)),
        )
      },
      errorMessage = null,
      pendingUnlock = false,
  )
}
