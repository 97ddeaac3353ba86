/*
 * Renders the body of a locker-unlock bottom sheet in Compose, choosing one of three layouts from
 * the kind of UnlockUiItem it receives: info, confirmation or finished. UiLockerUnlock is the
 * entry point. It draws a centred title with a divider only for info items, then hands the item to
 * the matching content composable. The info layout stacks up to five optional sections, and each
 * appears only when its field is set. No state is kept or changed here: taps become Action values
 * passed to onAction, and error dismissal goes to onDismissError, so the caller must supply a new
 * item for the screen to change.
 */
package app.locker.bottomsheet2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.niobiumlabs.android.apps.vallarel.R
import garnebex.UiGarneBex
import theme.VallarelThemeTokens
import gr.vallarel.designsystem.components.buttons.ButtonSize
import gr.vallarel.designsystem.components.buttons.ButtonUiItem
import gr.vallarel.designsystem.components.buttons.IconButtonFilledSecondary
import gr.vallarel.widgets.locker.bottomsheet.agent.LockerBottomSheetCommand
import app.domain.util.ButtonStyle
import app.domain.util.ColorVariant
import app.domain.util.SizeScale
import locker.ui.UnlockUiItem
import locker.ui.UnlockUiItem.UnlockConfirmationUiItem
import locker.ui.UnlockUiItem.UnlockFinishedUiItem
import locker.ui.UnlockUiItem.UnlockInfoUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.router.TestOnlyRouteKey
import ui.themedbutton.UiThemedButton
import uicomponents.IconButtonWrapper as CompactTouchTarget
import androidx.compose.material3.CircularProgressIndicator as ProgressCircular

@Composable
internal fun UiLockerUnlock(
    uiItem: UnlockUiItem,
    onDismissError: () -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The safe cast yields null for confirmation and finished items, and a null title is skipped
    // as well, so only info items that carry a title get the header. The header sits above the
    // Box, outside the content padding.
    Column(modifier = modifier) {
        (uiItem as? UnlockInfoUiItem)?.title?.let {
            Title(it, modifier = Modifier.fillMaxWidth())
        }
        Box(Modifier.fillMaxWidth()) {
            // Info and finished content get contentPadding here, while the confirmation content is
            // only stretched to full width. onAction is passed to the confirmation as well, so its
            // text can raise actions through the same callback.
            when (uiItem) {
                is UnlockInfoUiItem -> {
                    UiLockerUnlockInfo(
                        uiItem = uiItem,
                        onDismissError = onDismissError,
                        onAction = onAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(VallarelThemeTokens.spacing.contentPadding),
                    )
                }

                is UnlockConfirmationUiItem -> {
                    UiItemText(
                        uiItem.confirmation,
                        onAction,
                        Modifier.fillMaxWidth(),
                    )
                }

                is UnlockFinishedUiItem -> {
                    UiLockerUnlockFinished(
                        message = uiItem.message,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(VallarelThemeTokens.spacing.contentPadding),
                    )
                }
            }
        }
    }
}

@Composable
private fun Title(
    text: ProgressiveText,
    modifier: Modifier = Modifier,
) {
    // The Box lets the divider overlap the title instead of stacking under it. The title's bottom
    // padding of sectionSpacing reserves that gap, so the divider, aligned to BottomCenter, lands
    // below the text without adding height.
    Box(modifier = modifier) {
        // The paddings are applied after fillMaxWidth, so the text is inset by titlePadding on
        // both sides and sectionSpacing below, within the full width.
        UiGarneBex(
            text,
            color = VallarelThemeTokens.colors.content.text.primary,
            style = VallarelThemeTokens.typography.heading.bold.medium,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = VallarelThemeTokens.spacing.titlePadding)
                .padding(bottom = VallarelThemeTokens.spacing.sectionSpacing),
            textAlign = TextAlign.Center,
        )
        HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = VallarelThemeTokens.colors.stroke.neutral.subtle,
        )
    }
}

/**
 * Shows the end state: an opened-locker picture above a centred message, with contentPadding
 * between them.
 */
@Composable
internal fun UiLockerUnlockFinished(
    message: NonBlankString,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null contentDescription marks the image as decorative, so the message text below is
        // the only content read out.
        Image(
            painter = painterResource(id = R.drawable.icn_locker_opened),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        // NonBlankString guarantees the message has visible text, so this never renders an empty
        // line.
        Text(
            text = message.value,
            modifier = Modifier.fillMaxWidth(),
            color = VallarelThemeTokens.colors.content.text.primary,
            textAlign = TextAlign.Center,
            style = VallarelThemeTokens.typography.body.regular.medium,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun UiLockerUnlockInfo(
    uiItem: UnlockInfoUiItem,
    onDismissError: () -> Unit,
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Arrangement.spacedBy only puts gaps between children that are actually emitted, so absent
    // sections leave no empty space.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The locker number row pairs a small secondary label with a large display-style value,
        // vertically centred against each other.
        uiItem.lockerNumber?.let {
            Row(
                horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.elementSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.locker_number),
                    color = VallarelThemeTokens.colors.content.text.secondary,
                    style = VallarelThemeTokens.typography.label.regular.small,
                )
                Text(
                    text = it.value,
                    color = VallarelThemeTokens.colors.content.text.primary,
                    style = VallarelThemeTokens.typography.display.bold.medium,
                )
            }
        }
        // The PIN card is drawn only when a PIN exists; the share button lives inside it, so
        // sharing needs both a PIN and shareEnabled.
        uiItem.lockerPin?.let { pin ->
            Surface(
                shape = VallarelThemeTokens.shapes.rounded,
                color = VallarelThemeTokens.colors.background.neutral.light,
                border = BorderStroke(
                    VallarelThemeTokens.shapes.strokeWidth.thin,
                    VallarelThemeTokens.colors.stroke.neutral.regular,
                ),
            ) {
                Row(
                    modifier = Modifier
                        .border(
                            width = VallarelThemeTokens.shapes.strokeWidth.thin,
                            color = VallarelThemeTokens.colors.stroke.neutral.subtle,
                        )
                        .padding(VallarelThemeTokens.spacing.contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The pin-pad image has no content description, so the PIN value and its label
                    // carry the meaning.
                    Image(painter = painterResource(R.drawable.pinpad), contentDescription = null)
                    Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.iconSpacing))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = pin.value,
                            color = VallarelThemeTokens.colors.content.text.primary,
                            style = VallarelThemeTokens.typography.display.bold.large,
                        )
                        Text(
                            text = stringResource(R.string.locker_pin),
                            color = VallarelThemeTokens.colors.content.text.secondary,
                            style = VallarelThemeTokens.typography.caption.regular.medium,
                        )
                    }
                    // The share click always sends the fixed ShareLockerInfo command; it does not
                    // take an action from the item.
                    if (uiItem.shareEnabled) {
                        Spacer(modifier = Modifier.width(VallarelThemeTokens.spacing.sectionSpacing))
                        IconButtonFilledSecondary(
                            ButtonUiItem.VisualItem.IconItem(painterResource(R.drawable.ic_locker_share)),
                            onClick = {
                                onAction.invoke(LockerBottomSheetCommand.ShareLockerInfo)
                            },
                            buttonSize = ButtonSize.Small,
                        )
                    }
                }
            }
        }
        uiItem.bluetoothUnlockButton?.let { button ->
            Box(modifier = Modifier.fillMaxWidth()) {
                // The action is read once per composition from the button state. Only
                // ThemedButtonState.Enabled carries one; in any other state the value is null and
                // a click is silently ignored.
                val action = (button.state as? ThemedButtonState.Enabled)?.action
                UiThemedButton(
                    button = button,
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.Small,
                    onClick = {
                        if (action != null) {
                            onAction.invoke(action)
                        }
                    },
                )
                // The spinner is centred over the button inside the same Box, sized by loaderSize
                // and inset by buttonSpacing. It is visual only: the click lambda above does not
                // read pendingUnlock, so an Enabled button still forwards its action while the
                // spinner shows.
                if (uiItem.pendingUnlock) {
                    ProgressCircular(
                        Modifier
                            .align(Alignment.Center)
                            .size(LockerUnlockDimens.loaderSize)
                            .padding(VallarelThemeTokens.spacing.buttonSpacing),
                        VallarelThemeTokens.colors.accent.brand.primary,
                    )
                }
            }
        }
        // The error stays visible until the caller clears errorMessage. Tapping close only calls
        // onDismissError and does not hide the banner by itself.
        uiItem.errorMessage?.let {
            Error(
                text = it.value,
                onDismiss = onDismissError,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The FlowRow is emitted only when at least one of the two buttons exists, so an empty row
        // never takes a spaced slot in the Column. Buttons wrap onto new lines when they do not
        // fit, centred horizontally, with elementSpacing between lines.
        if (uiItem.secondaryButton != null || uiItem.helpButton != null) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(
                    VallarelThemeTokens.spacing.buttonSpacing,
                    Alignment.CenterHorizontally,
                ),
                verticalArrangement = Arrangement.spacedBy(
                    VallarelThemeTokens.spacing.elementSpacing,
                    Alignment.CenterVertically,
                ),
            ) {
                // The lambda parameter primaryButton is bound to the secondaryButton field, and
                // further down secondaryButton is bound to helpButton. The names differ from the
                // fields, but each button keeps the same Enabled-only action rule used for the
                // Bluetooth button.
                uiItem.secondaryButton?.also { primaryButton ->
                    val action = (primaryButton.state as? ThemedButtonState.Enabled)?.action
                    UiThemedButton(
                        button = primaryButton,
                        size = ButtonSize.Small,
                        onClick = {
                            if (action != null) {
                                onAction.invoke(action)
                            }
                        },
                    )
                }
                uiItem.helpButton?.also { secondaryButton ->
                    val action = (secondaryButton.state as? ThemedButtonState.Enabled)?.action
                    UiThemedButton(
                        button = secondaryButton,
                        size = ButtonSize.Small,
                        onClick = {
                            if (action != null) {
                                onAction.invoke(action)
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun Error(
    text: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A rounded banner on the subtle error background, used for errorMessage in the info layout.
    Surface(
        modifier = modifier,
        shape = VallarelThemeTokens.shapes.rounded,
        color = VallarelThemeTokens.colors.background.error.subtle,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = VallarelThemeTokens.spacing.elementSpacing,
                vertical = VallarelThemeTokens.spacing.sectionSpacing,
            ),
            horizontalArrangement = Arrangement.spacedBy(VallarelThemeTokens.spacing.elementSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the close button leaves free, so long
            // messages wrap while the button keeps its size at the row's end.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = VallarelThemeTokens.spacing.elementSpacing),
                color = VallarelThemeTokens.colors.content.errorText,
                style = VallarelThemeTokens.typography.body.regular.small,
            )
            // The close button is wrapped in CompactTouchTarget and sized by closeButtonSize.
            CompactTouchTarget {
                // The close icon has a null contentDescription. Clicking only calls onDismiss, and
                // any visual change depends on the caller.
                IconButton(
                    onClick = { onDismiss() },
                    modifier = Modifier.size(LockerUnlockDimens.closeButtonSize),
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}

/**
 * A fully populated info item: every optional field is set except errorMessage, and pendingUnlock
 * is false, so every info section except the error banner and spinner renders. All three buttons
 * are Enabled. The Bluetooth button sends the BluetoothUnlock command, while the other two both
 * send TestOnlyRouteKey, so clicking either forwards that action.
 */
internal val sampleItem = UnlockInfoUiItem(
    title = JustText(NonBlankString("Παράλαβε από τη θυρίδα")),
    lockerNumber = NonBlankString("A12"),
    lockerPin = NonBlankString("345678"),
    shareEnabled = true,
    bluetoothUnlockButton = GarneBexButton(
        kind = ButtonStyle.FILLED,
        role = ColorVariant.SECONDARY,
        state = ThemedButtonState.Enabled(LockerBottomSheetCommand.BluetoothUnlock),
        size = SizeScale.MEDIUM,
        text = NonBlankString("Ξεκλείδωσε τη θυρίδα με Bluetooth"),
    ),
    secondaryButton = GarneBexButton(
        kind = ButtonStyle.TEXT,
        role = ColorVariant.SECONDARY,
        state = ThemedButtonState.Enabled(TestOnlyRouteKey),
        size = SizeScale.SMALL,
        text = NonBlankString("Αντιμετώπισα πρόβλημα"),
    ),
    helpButton = GarneBexButton(
        kind = ButtonStyle.TEXT,
        role = ColorVariant.SECONDARY,
        state = ThemedButtonState.Enabled(TestOnlyRouteKey),
        size = SizeScale.SMALL,
        text = NonBlankString("Χρειάζεσαι βοήθεια;"),
    ),
    errorMessage = null,
    pendingUnlock = false,
)
