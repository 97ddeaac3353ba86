/*
 * Hosts a Compose shortcuts screen inside a view-binding layout and connects it to
 * CategoryShortcutsViewModel. States from the view model are copied into a Compose mutable state,
 * so the screen recomposes when a new state arrives, and user input flows back through
 * viewModel.handle. The only effect handled is ActionEffect, which handleAction turns into an
 * intent that the activity then starts. onCreate sets the content view before building the Compose
 * UI and subscribing, so the compose view is attached when its content is set.
 */
package gr.vallarel.ui.categoryshortcuts

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import composeui.setAppContent
import mvp.NoOpPresenter
import navigation.handleAction
import screens.ShortcutsScreen
import shortcuts.ActionEffect
import shortcuts.ShortcutsInitialState
import shortcuts.ShortcutsUiState
import viewbindings.ActivityCategoryShortcutsBinding

class CategoryShortcutsActivity: ShortcutsBaseActivity<Any, NoOpPresenter>() {
    /**
     * Thread-safety mode NONE is used because the binding is only reached from onCreate and
     * setupUi, both on the main thread.
     */
    private val binding: ActivityCategoryShortcutsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCategoryShortcutsBinding.inflate(layoutInflater)
    }
    private val viewModel: CategoryShortcutsViewModel by viewModels()
    /**
     * Delegates to uiState, so reads inside the composable subscribe to it and writes from
     * observeState trigger recomposition.
     */
    private var state: ShortcutsUiState
        get() = uiState.value
        set(value) {
            uiState.value = value
        }
    /**
     * Holds ShortcutsInitialState until the view model emits its first state.
     */
    private val uiState = mutableStateOf<ShortcutsUiState>(ShortcutsInitialState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupUi()
        observeViewModel()
    }

    override fun createPresenter(): NoOpPresenter {
        return NoOpPresenter()
    }

    override fun isCustomBackEnabled(): Boolean {
        return true
    }

    private fun observeViewModel() {
        viewModel.observeState(lifecycle) { state = it }

        viewModel.observeEffects(lifecycle) { effect ->
            when (effect) {
                is ActionEffect -> {
                    handleAction(agent, effect.action) { intent ->
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun setupUi() {
        binding.composeView.run {
            setAppContent {
                ShortcutsScreen(
                    state = state,
                    handle = viewModel::handle,
                    onBack = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        }
    }

    companion object
}
