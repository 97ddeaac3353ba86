/*
 * Shows a loyalty redemption in a full-height modal bottom sheet, driven by a handler view model.
 * The public entry point creates a ViewModelStore remembered for this composition, wraps it in an
 * owner together with the activity, and gets the handler from that owner. The internal composable
 * then collects screen states into Compose state and sends side effects to callbacks and a
 * snackbar through RedemptionEventCollector. It also sends RedemptionLoaded whenever the
 * redemption changes and forwards slider and redeem input as events. Until the first state
 * arrives, the sheet body holds only the snackbar.
 */
package app.loyalty

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.constants.LoyaltyRedemptionHandlerFactory
import app.constants.LoyaltyRedemptionState
import app.constants.RedeemClicked
import app.constants.RedemptionLoaded
import app.constants.SliderValueChanged
import app.ui.ComponentViewModelStoreOwner
import app.ui.ViewModelStoreEffect
import app.ui.findComponentActivity
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.loyalty.LoyaltyRedemption
import theme.ThemeTokens
import ui.snackbar2.ErrorSnackbar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun LoyaltyRedemptionModal(
    redemption: LoyaltyRedemption,
    onSuccess: (String) -> Unit = {},
    onDismiss: () -> Unit,
    onNavigate: (Action) -> Unit = {},
) {
    // Skipping the partially expanded state means the sheet opens straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The view model is kept in a ViewModelStore scoped to this composable
    val activity = LocalContext.current.findComponentActivity()
    // Remembering the store keeps the same handler across recompositions, but each new entry into
    // composition gets a fresh store.
    val storeViewModel = remember { ViewModelStore() }
    val owner = remember { ComponentViewModelStoreOwner(storeViewModel, activity) }
    // With the Unit key this runs once on entering composition, and the result it returns is
    // disposed when the modal leaves composition.
    DisposableEffect(Unit) { ViewModelStoreEffect(storeViewModel)(this) }

    // Because the owner wraps the remembered store, this returns the same instance on every
    // recomposition; only the first call creates it, through the owner's default factory.
    val handler: LoyaltyRedemptionHandlerFactory =
        viewModel(
            viewModelStoreOwner = owner,
            factory = owner.defaultViewModelProviderFactory,
            extras = owner.defaultViewModelCreationExtras
        )

    LoyaltyRedemptionModalInternal(
        redemption = redemption,
        sheetState = sheetState,
        viewModel = handler,
        onSuccess = onSuccess,
        onDismiss = onDismiss,
        onNavigate = onNavigate
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoyaltyRedemptionModalInternal(
    redemption: LoyaltyRedemption,
    sheetState: SheetState,
    viewModel: LoyaltyRedemptionHandlerFactory,
    onSuccess: (String) -> Unit,
    onDismiss: () -> Unit,
    onNavigate: (Action) -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Starts as null, and collection restarts only if a different handler is passed in.
    val screenState by produceState<LoyaltyRedemptionState?>(null, viewModel) {
        viewModel
            .collectScreenStates(
                lifecycle = lifecycleOwner.lifecycle,
                collector = ScreenStateCollector(this)
            )
    }

    // The side-effect collector below runs for a long time, so it reads these holders to call the
    // newest lambdas without restarting when the caller passes new ones.
    val latestOnSuccess = rememberUpdatedState(onSuccess)
    val latestOnDismiss = rememberUpdatedState(onDismiss)
    val latestOnNavigate = rememberUpdatedState(onNavigate)

    LaunchedEffect(viewModel) {
        viewModel.collectSideEffects(
            lifecycle = lifecycleOwner.lifecycle,
            collector = RedemptionEventCollector(latestOnSuccess, latestOnDismiss, snackbarHostState, latestOnNavigate),
        )
    }

    // Runs again only when an unequal redemption is passed in.
    LaunchedEffect(redemption) { viewModel.handle(RedemptionLoaded(redemption)) }

    // With gestures disabled the sheet cannot be dragged shut, so it closes only through
    // onDismissRequest or the screen's dismiss click.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        shape = ThemeTokens.shapes.bottomSheet,
        containerColor = ThemeTokens.colors.surface.sheet.color,
        dragHandle = null
    ) {
        // Copied to a local because a delegated property cannot be smart-cast to non-null.
        val state = screenState
        if (state != null) {
            LoyaltyRedemptionScreen(
                state = state,
                onSliderValueChange = { v -> viewModel.handle(SliderValueChanged(v)) },
                onRedeemClick = { viewModel.handle(RedeemClicked) },
                onDismissClick = onDismiss
            )
        }
        // Shares its host state with RedemptionEventCollector, so redemption failures appear over
        // the sheet content.
        ErrorSnackbar(snackbarHostState = snackbarHostState)
    }
}
