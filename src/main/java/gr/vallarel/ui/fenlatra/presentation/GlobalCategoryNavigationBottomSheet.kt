/*
 * Shows category navigation in a full-height modal bottom sheet inside a given ComposeView. show()
 * gets a Hilt-provided CategoryNavigationStore, dispatches Navigation with the initial request,
 * and then collects the store's effects. Finish closes the sheet, ExecuteActionEffect goes to the
 * onAction callback, ErrorEffect shows a snackbar, and UpdateContentEffect feeds a new Navigation
 * back into the store. The store's state picks the scaffold's loading, error or content view. The
 * sheetHidden flag is shared between show() and dismiss(), and once it is set the content composes
 * nothing.
 */
package gr.vallarel.ui.fenlatra.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.niobiumlabs.android.apps.vallarel.R

import app.categorynav.compose.RenderCategoryNavScreen
import app.categorynav.compose.CategoryNavigationStore
import app.domain.util.orNullIfBlank
import theme.ThemeTokens
import theme.setThemedContent
import ui.spacing2.zeroEndBottom
import topbar.UiCenteredTitleTopAppBarWithClose
import scaffold.UiScaffold
import scaffold.ScaffoldContentState
import ui.snackbar2.ErrorSnackbar
import fenlatra.mvi.BackPressed
import fenlatra.mvi.Finish
import fenlatra.mvi.Navigation
import fenlatra.mvi.ExecuteAction
import fenlatra.mvi.ExecuteActionEffect
import fenlatra.mvi.UpdateContentEffect
import fenlatra.mvi.ErrorEffect
import fenlatra.mvi.GlobalCategoryNavigationState
import fenlatra.mvi.LoadingState

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

class GlobalCategoryNavigationBottomSheet(
    private val initialRequest: ApiDefinedRequest,
    private val onAction: (Action) -> Unit,
) {

    /**
     * Is set to true by dismiss() and by the top bar's close button, and nothing resets it.
     * Because it is Compose state, writing it recomposes show()'s content, which then composes
     * nothing.
     */
    private val sheetHidden = mutableStateOf(false)

    @OptIn(ExperimentalMaterial3Api::class)
    fun show(host: ComposeView) {
        host.setThemedContent {
            // An early exit so that a recomposition after dismissal creates no store, effect or
            // sheet.
            if (sheetHidden.value) return@setThemedContent

            // Is remembered across recompositions, so the effect collector and the ErrorSnackbar
            // share one host.
            val snackbarHostState = remember { SnackbarHostState() }

            val store = hiltViewModel<CategoryNavigationStore>()
            val state by store.state.collectAsStateWithLifecycle()

            // The Unit key runs this effect once per composition. The initial Navigation is
            // dispatched before effects are collected. collect suspends for the composition's
            // lifetime and is cancelled when the composition is disposed. An ErrorEffect whose
            // throwable has no message shows nothing.
            LaunchedEffect(Unit) {
                store.dispatch(Navigation(initialRequest))
                store.effects.collect { effect ->
                    when (effect) {
                        is Finish -> dismiss(host)
                        is ExecuteActionEffect -> onAction(effect.action)
                        is ErrorEffect -> (effect.throwable.message)?.let { snackbarHostState.showSnackbar(it) }
                        is UpdateContentEffect -> store.dispatch(Navigation(effect.request))
                    }
                }
            }

            // skipPartiallyExpanded opens the sheet fully expanded. The margin is applied above
            // and below the scaffold, so an 800dp-tall screen gives 40dp at each end.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // 5% of the screen height kept free around the sheet content
            val topMargin = (LocalConfiguration.current.screenHeightDp * 0.05f).dp

            if (!sheetHidden.value) {
                // Tapping outside the sheet or swiping it away goes through dismiss(). The
                // transparent container and the missing drag handle leave the clipped scaffold as
                // the visible surface.
                ModalBottomSheet(
                    onDismissRequest = { dismiss(host) },
                    modifier = Modifier.fillMaxWidth(),
                    sheetState = sheetState,
                    containerColor = Color.Transparent,
                    dragHandle = null,
                ) {
                    // Inside the sheet, system back goes to the store as BackPressed instead of
                    // closing the sheet directly.
                    BackHandler { store.dispatch(BackPressed) }

                    // Any state other than the two named types shows errorContent.
                    val content = when (state) {
                        is GlobalCategoryNavigationState -> ScaffoldContentState.Content
                        is LoadingState -> ScaffoldContentState.Loading
                        else -> ScaffoldContentState.Error
                    }

                    // Modifier order matters here: padding is applied first, then the clip shapes
                    // the remaining area, then it fills that height.
                    UiScaffold(
                        state = content,
                        modifier = Modifier
                            .padding(vertical = topMargin)
                            .clip(
                                ThemeTokens.shapes.sheet.zeroEndBottom()
                            )
                            .fillMaxHeight(),
                        topBar = {
                            UiCenteredTitleTopAppBarWithClose(
                                title = JustText(stringResource(R.string.categories_modal_title).orNullIfBlank()!!, null),
                                onDismiss = {
                                    sheetHidden.value = true
                                    host.disposeComposition()
                                },
                                textStyle = ThemeTokens.typography.title.medium.bold
                            )
                        },
                        loadingContent = BottomSheetComposableSingletons.emptyStateScreen,
                        errorContent = BottomSheetComposableSingletons.emptyStateIconRow,
                        snackbarHost = {
                            ErrorSnackbar(snackbarHostState = snackbarHostState)
                        },
                    ) {
                        // Actions from the screen go to the store as ExecuteAction rather than
                        // straight to onAction.
                        RenderCategoryNavScreen(
                            (state as GlobalCategoryNavigationState),
                            onAction = { store.dispatch(ExecuteAction(action = it)) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(ThemeTokens.colors.surface.background),
                        )
                    }
                }
            }
        }
    }

    /**
     * The flag is set before the composition is disposed, so a recomposition still pending renders
     * nothing. Disposing also cancels the effect collector. The top bar's close button repeats
     * these two steps.
     */
    private fun dismiss(host: ComposeView) {
        sheetHidden.value = true
        host.disposeComposition()
    }
}
