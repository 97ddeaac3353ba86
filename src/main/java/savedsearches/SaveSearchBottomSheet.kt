/*
 * Shows a bottom sheet that saves a list of terms through a SaveSearchStore and renders the
 * store's state with Compose. The terms travel in the fragment arguments and reach the store
 * factory through creation extras when the store is first created. Once the view exists, the sheet
 * copies screen states into a Compose state and turns side effects into a snackbar or a fragment
 * result. It then reports ScreenOpened, and user actions go back to the store.
 */
package savedsearches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.niobiumlabs.android.apps.vallarel.R
import app.savedsearches.mvi.SaveSearchAction
import app.savedsearches.mvi.SaveSearchEffect
import app.savedsearches.mvi.SaveSearchScreenState
import app.savedsearches.mvi.SaveSearchStore
import vallarel.sdk.domain.entities.common.Term
import theme.setThemedContent
import app.ui.SnackbarUtils
import viewmodel.withCreationCallback

/**
 * A BottomSheet fragment to ADD (i.e. save) user submitted terms to saved searches
 *
 * @see Term the list of terms
 */
class SaveSearchBottomSheet : BaseSaveSearchBottomSheet() {

    /**
     * Created lazily on first access in onViewCreated, so the arguments set by show must already
     * be present.
     */
    private val viewModel: SaveSearchStore by viewModels(extrasProducer = {
        createCreationExtras()
    })

    /**
     * Shown until the store emits its first state, which replaces it.
     */
    private val uiState = mutableStateOf<SaveSearchScreenState>(
        SaveSearchScreenState.ShowingForm(
            notificationsEnabled = true,
            pendingRequest = false
        )
    )

    override fun getTheme(): Int {
        return R.style.SkzTheme_BottomSheetDialog_Transparent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setThemedContent {
            renderContent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors follow the view lifecycle, so updates stop when the view is destroyed.
        viewModel.collectScreenStates(viewLifecycleOwner.lifecycle) { state ->
            uiState.value = state
        }
        viewModel.collectSideEffects(viewLifecycleOwner.lifecycle) { sideEffect ->
            when(sideEffect) {
                SaveSearchEffect.ShowFailedToCreateError -> {
                    showSnackbar(getString(R.string.save_search_failed))
                }
                SaveSearchEffect.SearchSaved -> {
                    // Listeners on this request key receive true, then the sheet closes.
                    setFragmentResult(
                        "save-search.request-key", bundleOf(
                            "save-search.result-key.saved-search" to true
                        )
                    )
                    dismiss()
                }
            }
        }
        // Dispatched only after both collectors are registered.
        viewModel.handle(SaveSearchAction.ScreenOpened)
    }

    @Composable
    private fun renderContent() {
        // Reading uiState.value here makes the screen recompose each time a collected state is
        // assigned.
        SaveSearchScreen(
            state = uiState.value,
            onNotificationsToggle = ::onSaveClick,
            onSubmit = ::onDiscardClick,
            onDismiss = ::onCloseClick
        )
    }
    
    private fun onSaveClick() {
        // Dispatches the notification toggle; it is wired to the screen's onNotificationsToggle.
        viewModel.handle(SaveSearchAction.UserToggledNotifications)
    }
    private fun onDiscardClick() {
        // Dispatches UserSubmitted; it is wired to the screen's onSubmit.
        viewModel.handle(SaveSearchAction.UserSubmitted)
    }
    private fun onCloseClick() {
        dismiss()
    }

    private fun showSnackbar(message: String) {
        SnackbarUtils.showSnackbar(requireView(), message)
    }

    /**
     * Shows the bottom sheet for the given terms
     */
    companion object {
        fun show(fm: FragmentManager, terms: List<Term>) {
            SaveSearchBottomSheet().apply {
                // createCreationExtras reads the list back under this same key.
                arguments = bundleOf("argumenmt.terms" to terms)
            }.show(fm, "ADD_SAVED_SEARCH_BOTTOM_SHEET")
        }
    }

    private fun createViewModel(intent: ArrayList<Term>, factory: SaveSearchStore.SaveSearchStoreFactory): SaveSearchStore {
        return factory.create(intent)
    }

    /**
     * Provides the creation extras that pass the terms argument to the store factory
     */
    private fun createCreationExtras(): CreationExtras {

        val bundle = requireArguments()
        // The !! makes a missing or unreadable list throw when the store is first built.
        val intent = BundleCompat.getParcelableArrayList(bundle, "argumenmt.terms", Term::class.java)!!

        // The factory callback receives the injected factory and builds the store from the terms.
        return defaultViewModelCreationExtras.withCreationCallback<SaveSearchStore.SaveSearchStoreFactory> {
            createViewModel(intent, it)
        }
    }
}
