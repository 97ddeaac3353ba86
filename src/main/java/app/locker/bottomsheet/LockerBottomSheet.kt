/*
 * Shows the unlock sheet for one pickup order inside a host ComposeView and connects it to a view
 * model that emits states and one-off effects. Inside show, the view model is keyed by order id,
 * lifecycle events and pairing results are forwarded to it, and its effects are collected and
 * carried out while the content stays composed. The dismissed and errorState fields are Compose
 * state read by the content lambda, so writing them recomposes the sheet. Dismissal always runs
 * through dismissSheet, which notifies the view model, blanks and disposes the content, then tells
 * the caller.
 */
package app.locker.bottomsheet

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.WorkManager
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.home.BluetoothDialogInfo
import gr.vallarel.ui.home.BluetoothDialogType
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.widgets.locker.LockerReportWorker
import gr.vallarel.widgets.locker.bottomsheet.presentation.PickupOrder
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import app.screen.base.OnLifecycleEvent
import app.locker.rememberBluetoothPairingActivatorState
import locker.LockerReportEvent
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.marketplace.LockerShare
import theme.ThemeTokens
import theme.setThemedContent
import locker.bottomsheet.mvi.LockerBottomSheetViewModel
import locker.bottomsheet.mvi.LockerSideEffect
import locker.bottomsheet.mvi.LockerScreenEvent
import locker.bottomsheet.mvi.UnlockState
import app.locker.bottomsheet2.UiLockerUnlock
import locker.ui.PickupOrderEvent
import locker.ui.UnlockUiItem

/**
 * Presents the locker unlock sheet inside a [ComposeView].
 *
 * Owns the view model, forwards lifecycle and pairing results to it, shows the sheet through
 * Material3's [ModalBottomSheet] and executes the effects the view model emits (bluetooth
 * pairing, bluetooth dialogs, sharing, report enqueueing and forwarding events to [onEvent]).
 */
class LockerBottomSheet(
    private val pickupOrder: PickupOrder,
    private val workManager: WorkManager,
    private val preferenceStore: PreferenceStore,
    private val onEvent: (PickupOrderEvent) -> Unit
) {
    /**
     * Holds the dialog to show over the sheet. It is set from a ShowBluetoothDialog effect and
     * cleared by each dialog's close callback. Only one dialog shows at a time, and a newer effect
     * replaces the current one.
     */
    private var errorState by mutableStateOf<BluetoothDialogInfo?>(null)
    /**
     * Only dismissSheet writes this, and only to true, so once dismissed this instance draws
     * nothing even if show is called again.
     */
    private var dismissed by mutableStateOf(false)

    /** Attaches this sheet's Compose contents to the provided [ComposeView]. */
    @OptIn(ExperimentalMaterial3Api::class)
    fun show(host: ComposeView) {
        host.setThemedContent {
            // Set once the sheet has been dismissed; nothing is shown afterwards.
            if (dismissed) return@setThemedContent

            // Lets the view model turn resource ids into text through the host's context.
            val resolveString: (Int) -> String = { host.context.getString(it) }

            // Keying by order id gives each pickup order its own view model instance in the
            // owner's store. Recompositions for the same order reuse that instance, and the
            // factory receives the order and resolver only when it creates one.
            val viewModel =
                hiltViewModel<LockerBottomSheetViewModel, LockerBottomSheetViewModel.Factory>(
                    key = pickupOrder.orderId.toString()
                ) { factory ->
                    factory.create(pickupOrder, resolveString)
                }

            // Read by the sheet state, the dismiss handler, the properties and the content, so a
            // state change updates all of them together.
            val viewState by viewModel.viewStates.collectAsStateWithLifecycle()

            // Vetoes moving to Hidden while the state is not visible. For example, if isVisible is
            // false, a swipe down returns false and the sheet stays expanded. Moves to other
            // values are always allowed, and the half-open stop is skipped.
            val modalBottomSheetState =
                rememberModalBottomSheetState(
                    skipPartiallyExpanded = true,
                    confirmValueChange = { it != SheetValue.Hidden || viewState.isVisible }
                )

            // The same controller serves the effect collector for permission checks and the
            // initial bluetooth state, and its results come back to the view model here.
            val pairingController =
                rememberBluetoothPairingActivatorState(onResult = { result ->
                    viewModel.handle(
                        LockerScreenEvent.LockerPairingResultChanged(
                            result
                        )
                    )
                })

            // Forwards every lifecycle event unfiltered, so the view model decides which ones
            // matter.
            OnLifecycleEvent { _, event -> viewModel.handle(LockerScreenEvent.LifecycleEventReceived(event)) }

            LaunchedEffect(Unit) {
                // Runs once per entry into composition and is cancelled when the composition is
                // disposed.
                launch {
                    viewModel.effects
                        .onSubscription {
                            viewModel.handle(
                                LockerScreenEvent.ScreenOpened(pairingController.getBluetoothState())
                            )
                        }
                        .collect { effect ->
                            when (effect) {
                                // Only starts the permission check; the outcome returns later
                                // through the controller's onResult.
                                LockerSideEffect.BluetoothUnlockRequested -> pairingController.checkPermissions()
                                is LockerSideEffect.ShareLocker -> host.context.shareLocker(share = effect.share)
                                is LockerSideEffect.ShowBluetoothDialog -> {
                                    errorState = effect.info
                                }
                                // Reported as OrderUpdated rather than Dismissed, and the sheet
                                // itself stays composed here.
                                LockerSideEffect.CloseScreen -> onEvent(PickupOrderEvent.OrderUpdated)
                                is LockerSideEffect.LaunchAction ->
                                    onEvent(PickupOrderEvent.ActionClicked(effect.action))
                                LockerSideEffect.ActionHandled -> Unit
                                is LockerSideEffect.BluetoothReport -> enqueueReport(effect.report)
                            }
                        }
                }
            }

            // Back presses, scrim taps and swipes end here. They are ignored while isVisible is
            // false, and both properties flags follow isVisible too.
            ModalBottomSheet(
                onDismissRequest = {
                    if (viewState.isVisible) {
                        host.dismissSheet(viewModel)
                    }
                },
                sheetState = modalBottomSheetState,
                containerColor = ThemeTokens.colors.background.surface.primary,
                dragHandle = {
                    AnimatedVisibility(visible = viewState is UnlockState.ShowingUnlockInfo) {
                        // Shown, with animation, only in the info state.
                        BottomSheetDefaults.DragHandle()
                    }
                },
                properties = ModalBottomSheetProperties(viewState.isVisible, viewState.isVisible)
            ) {
                InsetColorsHandler()
                // Copied into a local so the when below can smart cast; a delegated property
                // cannot be smart cast.
                val currentViewState = viewState

                // The two finished states build their item from different string resources, while
                // the other two states carry their own item.
                UiLockerUnlock(
                    uiItem =
                    when (currentViewState) {
                        is UnlockState.ShowingUnlockInfo ->
                            currentViewState.uiItem

                        is UnlockState.ShowingUnlockConfirmation ->
                            currentViewState.uiItem

                        is UnlockState.ShowingUnlockFinished -> UnlockUiItem.UnlockFinishedUiItem(
                            NonBlankString(
                                stringResource(R.string.locker_open_message)
                            )
                        )

                        is UnlockState.ShowingUnlockFinishedAfterConfirmation -> UnlockUiItem.UnlockFinishedUiItem(
                            NonBlankString(
                                stringResource(R.string.locker_open_after_confirmation_message)
                            )
                        )
                    },
                    onDismissError = { viewModel.handle(LockerScreenEvent.ErrorDismissed) },
                    onAction = {
                        viewModel.handle(LockerScreenEvent.ActionRequested(it))
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Copied into a local for the same smart cast reason. Each dialog clears the state
            // when closed, which removes it on the next recomposition.
            val errorInfo = this.errorState
            if (errorInfo != null) {
                when (errorInfo.type) {
                    BluetoothDialogType.ERROR -> BluetoothErrorDialog(errorInfo) { errorState = null }
                    BluetoothDialogType.PERMISSIONS -> PermissionsInfoDialog(errorInfo) { errorState = null }
                    BluetoothDialogType.SETTINGS -> SettingsPromptDialog(errorInfo) { errorState = null }
                }
            }
        }
    }

    private fun ComposeView.dismissSheet(viewModel: LockerBottomSheetViewModel) {
        // Sent first, while effects are still being collected.
        viewModel.handle(LockerScreenEvent.ScreenDismissed)
        // Setting this to true permanently blanks the content lambda, so a recomposition between
        // here and disposal draws nothing and a second dismiss path cannot run.
        dismissed = true
        // Cancels the effect collector, so any effect emitted after this point is not carried out.
        disposeComposition()
        onEvent(PickupOrderEvent.Dismissed)
    }

    // Hands the report event to the report worker
    private fun enqueueReport(report: LockerReportEvent) {
        LockerReportWorker.enqueue(workManager, report, preferenceStore)
    }

    private fun Context.shareLocker(share: LockerShare) {
        val sendIntent =
            Intent(Intent.ACTION_SEND).apply {
                // A plain text type makes the chooser offer apps that accept text.
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, share.shareSubject)
                putExtra(Intent.EXTRA_TEXT, share.shareMessage)
            }
        // Wrapping the intent in a chooser shows the picker every time, titled with the share
        // subject.
        val chooser = Intent.createChooser(sendIntent, share.shareSubject)
        startActivity(chooser)
    }
}
