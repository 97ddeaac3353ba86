/*
 * Shows a bottom overview with a button inside a classic Android view by hosting Compose content.
 * The host must set the three callbacks and then pass data through submitBelviZo, which turns it
 * into a ButtonOverview dispatch to a view model taken from the view tree's ViewModelStoreOwner.
 * Content collects that view model's states and effects for the composition's lifecycle, and draws
 * only the ShowingBelviZo state. Button clicks and add-all effects both pass through handleAction.
 * It sends AddToCart back to the view model as AddAllToCartAction and hands every other action to
 * onAction.
 */
package gr.vallarel.ui.sections.belvizo

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import androidx.compose.ui.Modifier

import app.api.ApiException as ApiError

import overview.BottomOverview
import overview.BottomOverviewViewModel

import belvizo.AddAllToCartAction
import belvizo.AddAllToCartFailure
import belvizo.BelviZoEffect
import belvizo.BelviZoState
import belvizo.ButtonOverview
import belvizo.DismissOnSuccessAddAllToCart
import belvizo.LoginRequired
import belvizo.ShowingBelviZo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

import kotlinx.coroutines.flow.FlowCollector

import androidx.lifecycle.compose.LocalLifecycleOwner as LocalViewLifecycleOwner

import vallarel.sdk.action.Action
import vallarel.sdk.action.AddToCart
import vallarel.sdk.domain.entities.BelviZo as SdkBelviZo

import theme.AppTheme
import theme.AppThemeTokens

/**
 * Compose-backed [android.view.View] that shows the bottom overview of a section.
 *
 * The view model is obtained from the [androidx.lifecycle.ViewModelStoreOwner] of the view tree.
 *
 * Adding to cart may require a logged in user. In that case [goToLogin] is called with a callback that
 * retries adding all to cart.
 */
internal class BelviZoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * These lateinit callbacks must be set before any click or effect arrives, otherwise Kotlin
     * throws UninitializedPropertyAccessException when one is invoked.
     */
    lateinit var onAction: (action: Action, totalItemsCount: Int?) -> Unit
    lateinit var goToLogin: (afterLoginAction: () -> Unit) -> Unit
    lateinit var displayError: (error: ApiError) -> Unit

    /**
     * Created on first access, from Content or submitBelviZo, so the view must already be attached
     * under a ViewModelStoreOwner by then.
     */
    val viewModel: BottomOverviewViewModel by lazy { createViewModel() }

    @Composable
    override fun Content() {
        AppTheme {
            val viewLifecycleOwner = LocalViewLifecycleOwner.current
            val lifecycle = viewLifecycleOwner.lifecycle

            // Forwards the view model's state and effects while the lifecycle is active
            LaunchedEffect(lifecycle) {
                viewModel.collectState(
                    lifecycle,
                    object : FlowCollector<BelviZoState> {
                        override suspend fun emit(value: BelviZoState) {
                            viewModel.updateState(value)
                        }
                    }
                )

                viewModel.collectEffects(
                    lifecycle,
                    object : FlowCollector<BelviZoEffect> {
                        override suspend fun emit(value: BelviZoEffect) {
                            when (value) {
                                is DismissOnSuccessAddAllToCart -> handleAction(value.action, value.totalItemsCount)
                                is AddAllToCartFailure -> displayError(value.error)
                                is LoginRequired -> goToLogin { viewModel.dispatch(AddAllToCartAction) }
                            }
                        }
                    }
                )
            }

            // Any state other than ShowingBelviZo renders nothing.
            when (val state = viewModel.currentState()) {
                is ShowingBelviZo -> {
                    val modifier = Modifier.fillMaxWidth()
                        .padding(AppThemeTokens.spacing.regular)

                    // Keyed on state so that a new ShowingBelviZo gives a new lambda reading the
                    // current button action, not a stale one.
                    val onButtonClick = remember(this, state) {
                        {
                            // The action may be null. handleAction then does nothing, so the click
                            // is ignored.
                            val action = state.belviZo.button.action
                            handleAction(action)
                        }
                    }

                    BottomOverview(
                        labels = state.belviZo.labels,
                        isLoading = state.loading,
                        button = state.belviZo.button,
                        onButtonClick = onButtonClick,
                        modifier = modifier
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Throws if called before the view is attached to a tree with a ViewModelStoreOwner, because
     * this is an access to the lazy viewModel.
     */
    fun submitBelviZo(belviZo: SdkBelviZo) {
        viewModel.dispatch(ButtonOverview(belviZo = belviZo))
    }

    /**
     * [AddToCart] is handled by the view model, any other action is forwarded to [onAction].
     * @param totalItemsCount forwarded to [onAction], null when not known
     */
    private fun handleAction(action: Action?, totalItemsCount: Int? = null) {
        // Clicks from the button pass no count, so onAction gets null for totalItemsCount in that
        // case.
        action?.let {
            if (it is AddToCart) {
                viewModel.dispatch(AddAllToCartAction)
            } else {
                onAction.invoke(it, totalItemsCount)
            }
        }
    }

    /**
     * ViewModelProvider.get returns the same instance for the same owner and class, so views under
     * one owner share one view model. The !! throws NullPointerException when no owner is found up
     * the tree.
     */
    private fun createViewModel() =
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!).get(BottomOverviewViewModel::class.java)
}
