/*
 * Shows a coupon redemption bottom sheet driven by a view model. The public entry creates the
 * sheet state and the scoped view model, and the internal composable wires screen input to view
 * model actions. On each new sheet command it sends an open action. Two lifecycle-aware
 * collections then copy screen states into local Compose state and route one-off events to
 * callbacks, a reopen, or an error banner. Actions from the screen and from events share one
 * router that splits data-sending actions from navigation.
 */
package ui.coupons

import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.FlowCollector
import app.ui.scopedViewModel
import vallarel.sdk.action.Action
import vallarel.sdk.action.OpenCouponsBottomSheet
import vallarel.sdk.action.SendData
import coupons.redemption.CouponAction
import coupons.redemption.CouponEvent
import coupons.redemption.CouponRedemptionScreenState
import coupons.redemption.CouponViewModel
import app.infomessage.ErrorMessage
import app.infomessage.InfoMessage
import app.infomessage.InfoMessageUiItem
import theme.VallarelThemeTokens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CouponRedemptionModal(
  command: OpenCouponsBottomSheet,
  onCouponCodeChanged: (String) -> Unit = {},
  onDismiss: () -> Unit,
  onNavigate: (Action) -> Unit,
) {
  // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  val viewModel: CouponViewModel = scopedViewModel()
  CouponRedemptionModalInternal(
    sheet = command,
    sheetState = sheetState,
    viewModel = viewModel,
    onCouponCodeChanged = onCouponCodeChanged,
    onDismiss = { onDismiss() },
    onNavigate = onNavigate,
  )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CouponRedemptionModalInternal(
  sheet: OpenCouponsBottomSheet,
  sheetState: SheetState,
  viewModel: CouponViewModel,
  onCouponCodeChanged: (String) -> Unit,
  onDismiss: () -> Unit,
  onNavigate: (Action) -> Unit,
) {
  // Starts in the loading state so the screen has something to draw before the view model's first
  // state arrives.
  val state = remember { mutableStateOf<CouponRedemptionScreenState>(CouponRedemptionScreenState.LoadingCoupons) }
  val messageState = remember { mutableStateOf<InfoMessageUiItem?>(null) }
  val lifecycleOwner = LocalLifecycleOwner.current
  // The event collector below is built once per view model, so it reads these holders instead of
  // capturing the parameters. Later recompositions with a new command or new callbacks still reach
  // it without restarting the collection.
  val currentSheet = rememberUpdatedState(sheet)
  val currentOnCouponCodeChanged = rememberUpdatedState(onCouponCodeChanged)
  val currentOnDismiss = rememberUpdatedState(onDismiss)
  val currentOnNavigate = rememberUpdatedState(onNavigate)

  // Keyed on the command: a different command reruns this and sends the open action again, while
  // recomposing with the same command does not.
  LaunchedEffect(sheet) {
    viewModel.handle(CouponAction.OpenCouponsSheet(sheet))
  }

  // Keyed on the view model only, so this collection is not restarted by recomposition.
  LaunchedEffect(viewModel) {
    viewModel.collectScreenStates(
      lifecycle = lifecycleOwner.lifecycle,
      collector = CouponStateCollector(state),
    )
  }

  // Runs as its own effect so events are collected alongside screen states rather than after that
  // collection ends.
  LaunchedEffect(viewModel) {
    viewModel.collectSideEffects(
      lifecycle = lifecycleOwner.lifecycle,
      collector = CouponEventCollector(
        viewModel = viewModel,
        sheet = { currentSheet.value },
        onCouponCodeChanged = { currentOnCouponCodeChanged.value(it) },
        onDismiss = { currentOnDismiss.value() },
        onNavigate = { currentOnNavigate.value(it) },
        messageState = messageState,
      ),
    )
  }

  // Gestures are off and there is no drag handle, so the sheet cannot be dragged shut. Closing
  // goes through onDismissRequest or the screen's own dismiss callback.
  ModalBottomSheet(
    onDismissRequest = { onDismiss() },
    sheetState = sheetState,
    sheetGesturesEnabled = false,
    shape = VallarelThemeTokens.Shapes.bottomSheet,
    containerColor = VallarelThemeTokens.Colors.background.neutral.primary,
    dragHandle = null,
  ) {
    // The Box lets the message overlay align to the sheet's bottom edge on top of the screen
    // content.
    Box {
      CouponRedemptionScreen(
        state.value,
        { coupon -> viewModel.handle(CouponAction.CouponSelected(coupon)) },
        { viewModel.handle(CouponAction.AddNewCouponClicked) },
        { action -> action?.let { handleAction(it, viewModel, onNavigate) } },
        { couponCode -> viewModel.handle(CouponAction.CouponCodeEntered(couponCode)) },
        onDismiss,
        { viewModel.handle(CouponAction.UserClickedBack) },
      )

      // Message slides in from the bottom of the sheet while one is set. Called by its full name:
      // inside the sheet's column the ColumnScope form would be picked.
      androidx.compose.animation.AnimatedVisibility(
        visible = messageState.value != null,
        enter = slideInVertically { it },
        modifier = Modifier.align(Alignment.BottomCenter),
      ) {
        // The null check matters because the content can still be composed while the exit
        // animation runs after the message was cleared. In that case nothing is drawn.
        messageState.value?.let { message ->
          InfoMessage(
            uiItem = message,
            modifier = Modifier.padding(
              horizontal = VallarelThemeTokens.Spacing.medium,
              vertical = VallarelThemeTokens.Spacing.small,
            ),
            duration = 4_000L,
            onDismiss = { messageState.value = null },
          )
        }
      }
    }
  }
}

// SendData actions go to the view model; every other action is a navigation.
private fun handleAction(
  action: Action,
  viewModel: CouponViewModel,
  onNavigate: (Action) -> Unit,
): Any =
  if (action is SendData) {
    // Both branches' results are returned as Any.
    viewModel.handle(CouponAction.SendDataRequested(action))
  } else {
    onNavigate(action)
  }

/**
 * Copies each emitted screen state into the Compose state, which recomposes the sheet with it.
 */
private class CouponStateCollector(
  private val state: MutableState<CouponRedemptionScreenState>,
) : FlowCollector<CouponRedemptionScreenState> {
  override suspend fun emit(value: CouponRedemptionScreenState) {
    state.value = value
  }
}

/**
 * Receives the view model's one-off events. The sheet and callback lambdas read the latest
 * composed values at the moment an event arrives.
 */
private class CouponEventCollector(
  private val viewModel: CouponViewModel,
  private val sheet: () -> OpenCouponsBottomSheet,
  private val onCouponCodeChanged: (String) -> Unit,
  private val onDismiss: () -> Unit,
  private val onNavigate: (Action) -> Unit,
  private val messageState: MutableState<InfoMessageUiItem?>,
) : FlowCollector<CouponEvent> {
  override suspend fun emit(event: CouponEvent) {
    // NavigateBack re-sends the open action with the current command, returning the sheet to its
    // opening content. ShowError sets the banner only when the error carries a message, so an
    // error whose message is null shows nothing.
    when (event) {
      is CouponEvent.NavigateBack -> viewModel.handle(CouponAction.OpenCouponsSheet(sheet()))
      is CouponEvent.ShowMessage -> onCouponCodeChanged(event.message)
      is CouponEvent.CouponClaimCompleted -> onDismiss()
      is CouponEvent.ShowError -> event.error.message?.let { text ->
        messageState.value = ErrorMessage(text)
      }

      is CouponEvent.ExecuteAction -> handleAction(event.action, viewModel, onNavigate)
    }
  }
}
