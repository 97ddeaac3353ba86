/*
 * Wraps a Compose UI in an Android view: callers pass an overview to submitOverview, which
 * dispatches a load intent to a view model taken from the view tree's store owner. Content
 * collects that view model's state and events for the current lifecycle and draws the items only
 * once the state is ready. Add-to-cart actions are turned back into view model intents, and every
 * other action goes to onAction. The three lateinit callbacks must be assigned before any event or
 * click arrives.
 */
package gr.vallarel.ui.common.buyablelistoverview

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import calrevik.BuyableItems
import calrevik.CalreVikViewModel

import buyablelistmvi.ActionEvent
import buyablelistmvi.AddToCartIntent
import buyablelistmvi.ErrorEvent
import buyablelistmvi.LoadBuyableItems
import buyablelistmvi.LoginRequiredEvent
import buyablelistmvi.ReadyViewState

import theme.AppTheme
import theme.AppThemeTokens

import errors.DisplayableError

import vallarel.sdk.action.Action
import vallarel.sdk.action.AddToCart
import vallarel.sdk.domain.entities.BuyableItemsOverview

/**
 * A compose-backed view that renders a [BuyableItemsOverview].
 */
class CalreVikOverviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Receives every action except AddToCart; the count is set only for ActionEvent actions, while
     * button clicks pass null.
     */
    lateinit var onAction: (action: Action, totalItemsCount: Int?) -> Unit
    /**
     * The argument is a continuation the caller runs after a successful login.
     */
    lateinit var goToLogin: (onLoginSuccessful: () -> Unit) -> Unit
    lateinit var displayError: (error: DisplayableError) -> Unit

    /**
     * Resolved on first use, so the view must already be attached to a tree with a
     * ViewModelStoreOwner, otherwise the non-null assertion throws.
     */
    val viewModel: CalreVikViewModel by lazy {
        ViewModelProvider(
            findViewTreeViewModelStoreOwner()!!
        )[CalreVikViewModel::class.java]
    }

    fun submitOverview(buyableItemsOverview: BuyableItemsOverview) {
        viewModel.dispatch(LoadBuyableItems(buyableItemsOverview))
    }

    @Composable
    override fun Content() {
        AppTheme {
            val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
            // Keyed on the lifecycle, so collection restarts if the lifecycle owner changes.
            LaunchedEffect(lifecycleOwner) {
                viewModel.collectState(lifecycleOwner) { state ->
                    viewModel.setState(state)
                }
                viewModel.collectEvents(lifecycleOwner) { event ->
                    when (event) {
                        is ActionEvent -> handleAction(event.action, event.totalItemsCount)
                        is ErrorEvent -> displayError(event.error)
                        // Retry adding to the cart once the user has logged in
                        is LoginRequiredEvent -> goToLogin { viewModel.dispatch(AddToCartIntent) }
                    }
                }
            }
            // Any state other than ReadyViewState renders nothing.
            when (val state = viewModel.state) {
                is ReadyViewState -> {
                    BuyableItems(
                        texts = state.overview.progressiveTexts,
                        isAddingToCart = state.isAddingToCart,
                        button = state.overview.button,
                        onButtonClick = {
                            handleAction(action = state.overview.button.action)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppThemeTokens.dimensions.spacingMd)
                    )
                }
                else -> {}
            }
        }
    }

    private fun handleAction(action: Action, totalItemsCount: Int? = null) {
        if (action is AddToCart) {
            viewModel.dispatch(AddToCartIntent)
            // Returning keeps AddToCart from also reaching onAction.
            return
        }

        onAction(action, totalItemsCount)
    }
}
