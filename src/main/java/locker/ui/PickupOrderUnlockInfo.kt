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
 * stringResolver turns resource ids into text, keeping this mapping free of Android context.
 */
fun PickupOrder.toUnlockInfo(
    stringResolver: (resId: Int) -> String
): UnlockUiItem.UnlockInfoUiItem {
  // Only SydaTix orders offer a Bluetooth unlock button; other orders get null. Its label is
  // wrapped in NonBlankString, so the resolved string must not be blank.
  val bluetoothUnlockButton = if (this is SydatixPickupOrder) GarneBexButton(
      style = ButtonStyle.FILLED,
      colorVariant = ColorVariant.SECONDARY,
      buttonState = Enabled(BluetoothUnlock),
      sizeScale = SizeScale.MEDIUM,
      text = NonBlankString(stringResolver(R.string.locker_unlock_button)),
  ) else null

  // Always starts in an idle state: no error and no unlock pending. Sharing is enabled only when
  // the order carries a share payload.
  return UnlockUiItem.UnlockInfoUiItem(
      title = JustText(text = title),
      lockerNumber = lockerNumber,
      lockerPin = lockerPin,
      shareEnabled = share != null,
      bluetoothUnlockButton = bluetoothUnlockButton,
      secondaryButton = secondaryCta?.let {
        // The secondary button dispatches the CTA's route key and reuses the CTA title as its
        // label.
        GarneBexButton(
            style = ButtonStyle.TEXT,
            colorVariant = ColorVariant.SECONDARY,
            buttonState = Enabled(it.routeKey),
            sizeScale = SizeScale.SMALL,
            text = it.title,
        )
      },
      helpButton = goToHelp?.let {
        // The help button appears only when goToHelp is set, and dispatches that value as its
        // action.
        GarneBexButton(
            style = ButtonStyle.TEXT,
            colorVariant = ColorVariant.SECONDARY,
            buttonState = Enabled(it),
            sizeScale = SizeScale.SMALL,
            text = NonBlankString(stringResolver(R.string.help_center_entry)),
        )
      },
      errorMessage = null,
      pendingUnlock = false,
  )
}
