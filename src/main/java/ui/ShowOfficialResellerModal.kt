/*
 * Shows a Material 3 bottom sheet inside a given ComposeView that loads and displays official
 * reseller details for one web URL, with errors shown as a brief message at the bottom of the
 * sheet. show composes the content, asks the view model to load once, and registers two collectors
 * tied to the host's lifecycle. StateCollector copies each screen state into uiState, which the
 * sheet renders, and ResultCollector turns side effects into an error message or a close. The
 * sheet is drawn only while sheetHidden is false: a user dismissal sets it and disposes the
 * composition, while a close side effect only sets it.
 */
package ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import gr.vallarel.ui.product.OfficialReseller
import gr.vallarel.ui.product.OfficialResellerViewModel
import app.product.reseller.OfficialResellerEvent
import app.product.reseller.OfficialResellerScreenState
import app.product.reseller.LoadingOfficialReseller
import app.product.reseller.OfficialResellerCloseBottomSheet
import app.product.reseller.ActionEffect as OfficialResellerErrorEvent
import app.product.reseller.FetchOfficialReseller as Load
import app.infomessage.ErrorMessage
import app.infomessage.InfoMessage
import app.infomessage.InfoMessageUiItem as Message
import app.api.ApiException
import theme.AppTheme
import theme.setThemedContent
import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.domain.entities.common.WebUrl

@OptIn(ExperimentalMaterial3Api::class)
class ShowOfficialResellerModal(
    private val webUrl: WebUrl,
    private val officialResellerViewModel: OfficialResellerViewModel,
) {
    /**
     * Starts as the loading state so the sheet has something to render before the first emission.
     * Only StateCollector writes it, and because it is snapshot state, each write recomposes
     * OfficialReseller.
     */
    private var uiState: OfficialResellerScreenState by mutableStateOf(LoadingOfficialReseller)
    /**
     * Shared by the dismiss path and ResultCollector. Nothing here sets it back to false, so once
     * hidden, the sheet stays out of composition.
     */
    private val sheetHidden = mutableStateOf(false)

    fun show(host: ComposeView) {
        // Without a lifecycle owner on the root view, nothing is composed and no collectors are
        // registered, so the call does nothing.
        val lifecycleOwner = host.rootView.findViewTreeLifecycleOwner() ?: return
        host.setThemedContent {
            val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Holds the message being shown, where null means hidden. The error path fills it, and
            // InfoMessage's dismiss and the close event clear it.
            val toast = remember { mutableStateOf<Message?>(null) }
            val showToast: (Message) -> Unit = { toast.value = it }

            // Sent once when the content enters composition, not again on each recomposition.
            LaunchedEffect(webUrl) {
                officialResellerViewModel.handle(Load(webUrl))
            }

            officialResellerViewModel.collectSideEffects(
                lifecycleOwner.lifecycle,
                remember(lifecycleOwner, this@ShowOfficialResellerModal) {
                    // Keyed remember keeps one collector instance across recompositions and builds
                    // a new one only if the lifecycle owner or this modal changes.
                    ResultCollector(lifecycleOwner, toast, showToast, this@ShowOfficialResellerModal)
                }
            )
            officialResellerViewModel.collectScreenStates(
                lifecycleOwner.lifecycle,
                remember(this@ShowOfficialResellerModal) { StateCollector(this@ShowOfficialResellerModal) }
            )

            // Read on every recomposition, so setting sheetHidden from either hiding path removes
            // the sheet the next time the content recomposes.
            if (!sheetHidden.value) {
                ModalBottomSheet(
                    shape = AppTheme.shapes.bottomSheet,
                    containerColor = AppTheme.colors.background.surface.primary,
                    onDismissRequest = {
                        hideSheet(host)
                    },
                    sheetState = modalSheetState,
                    dragHandle = null
                ) {
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        OfficialReseller(
                            uiItem = uiState,
                            onAction = { officialResellerViewModel.handle(it) },
                            modifier = Modifier
                                .background(AppTheme.colors.background.surface.primary)
                                .padding(start = AppTheme.spacing.medium)
                        )
                        // initialOffsetY of { it } starts the message one full height below its
                        // place, so it slides up into view.
                        androidx.compose.animation.AnimatedVisibility(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            visible = toast.value != null,
                            enter = slideInVertically(initialOffsetY = { it })
                        ) {
                            toast.value?.let { message ->
                                InfoMessage(
                                    uiItem = message,
                                    duration = 4000L,
                                    modifier = Modifier.padding(
                                        horizontal = AppTheme.spacing.medium,
                                        vertical = AppTheme.spacing.small
                                    ),
                                    onDismiss = { toast.value = null }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag is set before the composition is disposed, so everything show composed is torn down
     * after the sheet has been marked hidden.
     */
    private fun hideSheet(view: ComposeView) {
        sheetHidden.value = true
        view.disposeComposition()
    }

    private class ResultCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val toast: MutableState<Message?>,
        private val onError: (Message) -> Unit,
        private val showOfficialResellerModal: ShowOfficialResellerModal
    ) : FlowCollector<OfficialResellerEvent> {
        override suspend fun emit(value: OfficialResellerEvent) {
            // Events that arrive while the host is below STARTED are dropped, not queued, so an
            // error raised in the background is never shown.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) return

            when (value) {
                is OfficialResellerErrorEvent -> {
                    // If the error has no message, this falls back to the generic API error's
                    // message and then to an empty string, so ErrorMessage always gets non-null
                    // text.
                    onError(ErrorMessage(value.error.message ?: run { ApiException.genericError().message ?: "" }))
                }

                OfficialResellerCloseBottomSheet -> {
                    toast.value = null
                    // Unlike hideSheet, this leaves the composition in place, and the sheet
                    // disappears only through the check on sheetHidden.
                    showOfficialResellerModal.sheetHidden.value = true
                }
            }
        }
    }

    private class StateCollector(
        private val showOfficialResellerModal: ShowOfficialResellerModal
    ) : FlowCollector<OfficialResellerScreenState> {
        override suspend fun emit(value: OfficialResellerScreenState) {
            // Each emission overwrites the previous state, so the latest one is what the sheet
            // shows.
            showOfficialResellerModal.uiState = value
        }
    }

    companion object
}
