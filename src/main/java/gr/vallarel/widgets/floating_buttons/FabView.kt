package gr.vallarel.widgets.floating_buttons

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import fab.FabAttributes
import fab.FabContent
import fab.FabViewModel
import fab.createFabBadge

import theme.AppTheme

/**
 * View with compose content for FAB trees or single FABs.
 */
class FabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Resolved on first access, which throws if the view is not yet attached to a tree with a
     * ViewModelStoreOwner. Keyed by class, so views under the same owner share one FabViewModel.
     */
    val viewModel: FabViewModel by lazy {
        ViewModelProvider(
            findViewTreeViewModelStoreOwner()!!,
            viewModelFactory { initializer { FabViewModel() } }
        )[FabViewModel::class.java]
    }

    @Composable
    override fun Content() {
        AppTheme {
            // The value is copied to a local so the null check smart-casts it. Nothing is drawn
            // until a main FAB is configured.
            val mainFabAttributes = viewModel.mainFabAttributes
            if (mainFabAttributes != null) {
                FabContent(
                    visibility = viewModel.isVisible,
                    mainFabAttributes = mainFabAttributes,
                    leftFabAttributes = viewModel.leftFabAttributes,
                    badge = viewModel.badge
                )
            }
        }
    }

    /**
     * Show the FABs. Also see [isFabVisible].
     */
    fun show() {
        // The view itself stays visible. Only the model flag changes, and Compose redraws from it.
        viewModel.isVisible = true
    }

    /**
     * Whether the FABs are currently visible.
     */
    fun isFabVisible(): Boolean {
        return viewModel.isVisible
    }

    /**
     * Configure a FAB tree including a main and a left FAB.
     */
    fun setMainAndLeftFabAttributes(
        mainFabAttributes: FabAttributes,
        leftFabAttributes: FabAttributes
    ) {
        // Both values are set together so a single update configures the tree.
        viewModel.mainFabAttributes = mainFabAttributes
        viewModel.leftFabAttributes = leftFabAttributes
    }

    /**
     * Configure the main FAB. See [setMainAndLeftFabAttributes].
     */
    fun setFabAttributes(fabAttributes: FabAttributes) {
        // The left FAB is left unchanged, so any attributes set earlier stay in place.
        viewModel.mainFabAttributes = fabAttributes
    }

    /**
     * Hide the FABs. See [show].
     */
    fun hide() {
        viewModel.isVisible = false
    }

    /**
     * Set the FAB badge.
     */
    fun setFabBadge(badge: String?) {
        // Null is passed through to createFabBadge rather than being handled here.
        viewModel.badge = createFabBadge(badge)
    }
}
