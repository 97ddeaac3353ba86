package gr.vallarel.widgets.fab

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import fab.FabAttributes
import fab.FabBadge
import fab.FabMenu
import fab.FabViewModel
import theme.AppTheme

/**
 * Hosts the FAB menu in the Android View system.
 *
 * Use `show`/`hide` to toggle the menu and `setFabBadge` to display a badge on the FAB.
 */
class FabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily from the view tree owner, so it must first be touched after attachment; the
     * force unwrap throws otherwise.
     */
    val viewModel: FabViewModel by lazy {
        val owner = findViewTreeViewModelStoreOwner()!!
        val factory = viewModelFactory {
            // Used only when the owner holds no FabViewModel yet, so views sharing an owner share
            // one view model.
            initializer { FabViewModel() }
        }
        ViewModelProvider(owner, factory)[FabViewModel::class.java]
    }

    @Composable
    override fun Content() {
        AppTheme {
            // Nothing is drawn until attributes have been set; returning from the theme lambda
            // leaves it empty.
            val fabAttributes = viewModel.fabAttributes ?: return@AppTheme
            FabMenu(
                viewModel.isMenuShown,
                fabAttributes,
                viewModel.fabBadge,
                viewModel.menuItems,
            )
        }
    }

    /**
     * Shows the FAB menu.
     */
    fun show() {
        viewModel.setMenuShown(true)
    }

    /**
     * Returns whether the FAB menu is shown.
     */
    fun isMenuShown(): Boolean {
        return viewModel.isMenuShown
    }

    /**
     * Hides the FAB menu.
     */
    fun hide() {
        viewModel.setMenuShown(false)
    }

    /**
     * Sets the FAB attributes.
     */
    fun setFabAttributes(fabAttributes: FabAttributes) {
        viewModel.setFabAttributes(fabAttributes)
    }

    /**
     * Sets the badge shown on the FAB.
     */
    fun setFabBadge(indicator: String?) {
        // A null indicator is still wrapped in a FabBadge rather than skipped.
        viewModel.setFabBadge(FabBadge(indicator))
    }
}
