/*
 * Shows a modal bottom sheet backed by a SectionsViewModel that lives only as long as this
 * composable, created through the activity's factory wrapped by Hilt. GaldeDor sets up that
 * scoping and passes control to GaldeDorInternal. GaldeDorInternal collects screen states and side
 * effects, sends the input to the view model as an action, and draws galdeDorScreen inside the
 * sheet. Actions from the screen either go back to the view model or out through onNavigate, and
 * several of these paths close the sheet through onDismiss.
 */
package sections.modal

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.findComponentActivity
import ui.snackbar2.ErrorSnackbar
import sections.modal.screen.GaldeDorScreen as galdeDorScreen
import galdedor.Update as CartDeliveryInfoMapper
import galdedor.SideEffect.SendAppsFlyerEventsSideEffect as SectionsLoadError
import galdedor.ActionEffect
import galdedor.ChangeType.Loading as ButtonState
import sections.modal.GaldeDorSource as GaldeDorInput
import shapes.topRounded as sheetShape
import vallarel.sdk.action.Action
import vallarel.sdk.router.UpdateContent
import theme.AppTheme
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory as createViewModelFactory

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GaldeDor(input: GaldeDorInput, onNavigate: (Action) -> Unit, onDismiss: () -> Unit) {
    // This private store survives recompositions, so the same view model is returned each time
    // instead of one shared with the activity.
    val viewModelStore = remember { ViewModelStore() }
    val currentContext = LocalContext.current
    val activity = currentContext.findComponentActivity()
    // Owner that keeps the view model scoped to this modal while reusing the activity's factory and extras
    val viewModelFactoryOwner = remember {
        val factory = activity.defaultViewModelProviderFactory
        object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = viewModelStore
            override val defaultViewModelProviderFactory = createViewModelFactory(
                activity,
                factory
            )
            override val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        }
    }
    // Clearing the store when the sheet leaves composition also clears the view model, so each
    // newly shown sheet starts with a fresh instance.
    DisposableEffect(Unit) {
        onDispose {
            viewModelStore.clear()
        }
    }
    val viewModel = viewModel<SectionsViewModel>(
        viewModelStoreOwner = viewModelFactoryOwner,
        factory = viewModelFactoryOwner.defaultViewModelProviderFactory
    )
    // The sheet opens straight to full height, with no partially expanded stop.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    GaldeDorInternal(
        input = input,
        sheetState = modalBottomSheetState,
        viewModel = viewModel,
        onNavigate = onNavigate,
        onDismiss = { onDismiss() },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GaldeDorInternal(
    input: GaldeDorInput,
    sheetState: SheetState,
    onNavigate: (Action) -> Unit,
    onDismiss: () -> Unit,
    viewModel: SectionsViewModel,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds ButtonState until the view model emits its first screen state.
    val sectionsState = remember { mutableStateOf<ActionEffect>(ButtonState) }
    LaunchedEffect(Unit) {
        viewModel.collectScreenStates(lifecycle) {
            sectionsState.value = it
        }
    }
    LaunchedEffect(Unit) {
        viewModel.collectSideEffects(lifecycle) {
            when (it) {
                is SectionsLoadError -> {
                    // A side effect whose error has no message is dropped, so no snackbar is shown
                    // and the sheet stays open.
                    val errorText = it.error.message ?: return@collectSideEffects
                    // showSnackbar suspends until the snackbar is dismissed, so the sheet closes
                    // only after the message has left the screen.
                    snackbarHostState.showSnackbar(errorText)
                    onDismiss.invoke()
                }
            }
        }
    }
    // Keyed on input, so a new input sends its action to the same view model without recreating
    // it.
    LaunchedEffect(input) {
        viewModel.handle(input.toAction())
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = sheetShape(AppTheme.shapes.sheet),
        containerColor = AppTheme.colors.background.surface.base,
        dragHandle = null,
        content = {
            galdeDorScreen(
                state = sectionsState.value,
                onAction = {
                    when (it) {
                        is UpdateContent -> {
                            // A propagated update leaves the sheet, so the caller navigates and
                            // the sheet closes. Otherwise its request is wrapped in
                            // CartDeliveryInfoMapper and handled by the view model while the sheet
                            // stays open.
                            if (it.propagate) {
                                onNavigate.invoke(it)
                                onDismiss()
                            } else {
                                viewModel.handle(CartDeliveryInfoMapper(it.request))
                            }
                        }
                        else -> {
                            // Any other action is forwarded without closing the sheet.
                            onNavigate.invoke(it)
                        }
                    }
                },
                onDismiss = onDismiss,
                snackbar = {
                    ErrorSnackbar(snackbarHostState)
                })
        })
}
