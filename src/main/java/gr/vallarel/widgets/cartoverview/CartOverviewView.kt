package gr.vallarel.widgets.cartoverview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import cart.CartDataSource
import cartoverview.CartOverviewDisabledState
import cartoverview.CartOverviewInitialState
import cartoverview.CartOverviewViewModel
import cartoverview.CartOverviewWidgetState
import cartoverview.ShowTermsEvent
import cartoverview.UpdateTermsEvent
import cartoverviewui.CartOverviewWidget
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.cart.CartOverviewTerm
import theme.AppTheme

/**
 * Hosts the cart overview widget in the Android View system.
 *
 * The `cartDataSource` and `lifecycle` must be set before using this View.
 *
 * @property cartDataSource The [CartDataSource] instance.
 * @property lifecycle The Android [Lifecycle] instance.
 * @property navigateToRoute The function invoked to handle the widget's actions.
 */
class CartOverviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Reads of this, lifecycle or navigateToRoute before assignment throw
     * UninitializedPropertyAccessException.
     */
    lateinit var cartDataSource: CartDataSource
    lateinit var lifecycle: Lifecycle
    lateinit var navigateToRoute: (Action) -> Unit

    /**
     * Created on first access, which must happen after the View is attached, because the owner is
     * looked up in the view tree.
     */
    val viewModel: CartOverviewViewModel by lazy {
        // Throws if no ViewModelStoreOwner is set on this View or an ancestor.
        val owner = findViewTreeViewModelStoreOwner()!!
        val factory = viewModelFactory {
            // The factory runs only when the owner has no view model of this class yet; an
            // existing one is returned as is, keeping its original data source.
            initializer { CartOverviewViewModel(cartDataSource) }
        }
        ViewModelProvider(owner, factory)[CartOverviewViewModel::class.java]
    }

    /**
     * Backed by Compose state, so each assignment from the collector recomposes Content.
     */
    private var widgetState by mutableStateOf<CartOverviewWidgetState>(CartOverviewInitialState)

    private var termsJob: Job? = null
    private var pendingTermsJob: Job? = null

    @Composable
    override fun Content() {
        AppTheme {
            CartOverviewWidget(
                widgetState,
                { action ->
                    navigateToRoute.invoke(action)
                }
            )
        }
    }

    /**
     * Cancels a running terms update and sends the given terms to the view model.
     */
    fun updateTerms(terms: List<CartOverviewTerm>) {
        // Replacing the job without cancelling would let an older update keep running alongside
        // the new one.
        termsJob.cancel()
        termsJob = viewModel.onEvent(UpdateTermsEvent(terms))
    }

    /**
     * Starts collecting the widget state and, unless the widget is disabled,
     * loads the given terms and makes this View visible.
     */
    fun showTerms(terms: List<CartOverviewTerm>) {
        // Each call starts a new collection of the widget state on the given lifecycle.
        viewModel.collectWidgetState(
            lifecycle,
            FlowCollector<CartOverviewWidgetState> {
                // The collector may not have delivered a value yet, so the disabled check below
                // can still see the previous state.
                widgetState = it
            }
        )
        // If the widget is disabled, do not show anything
        if (widgetState is CartOverviewDisabledState) return

        // Only the latest show request is kept running; an earlier one still active is cancelled.
        pendingTermsJob.cancel()
        pendingTermsJob = viewModel.onEvent(ShowTermsEvent(terms))

        // Already visible, don't set state again
        if (visibility == VISIBLE) return
        visibility = VISIBLE
    }

    /**
     * Null-safe cancel that skips jobs which are already finished or cancelled.
     */
    private fun Job?.cancel() {
        // The inner cancel resolves to the Job member, not this extension, so it does not recurse.
        if (this != null && isActive) cancel()
    }
}
