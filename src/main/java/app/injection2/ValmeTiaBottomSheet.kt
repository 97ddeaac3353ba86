/*
 * Shows a bottom-sheet dialog whose Compose content renders the delivery slot terms passed in its
 * arguments. The screen's view model loads and tracks the state. This fragment copies loaded or
 * empty states into a Compose MutableState that drives recomposition, sends errors to the activity
 * error handler, and turns selection and submit taps into view model actions. When the view model
 * signals dismissal, the sheet closes and an activity-scoped events view model broadcasts the pick
 * to other observers.
 */
package app.injection2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import api.CartApi
import app.api.ApiException
import app.fragment.bundleOf
import app.ui.ActivityHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import valmetia.mvi.ValmeTiaViewModel
import valmetia.mvi.DismissEvent
import valmetia.mvi.EmptyScreenState
import valmetia.mvi.ValmeTiaErrorState as ErrorScreenState
import valmetia.mvi.FetchDeliverySlotsAction
import valmetia.mvi.ValmeTiaLoadedState as LoadedScreenState
import valmetia.mvi.RenderAction
import valmetia.mvi.ValmeTiaScreenState as ScreenState
import valmetia.mvi.SubmitAction
import valmetia.mvi.UserSelectedDeliverySlot
import valmetia.screens.ValmeTiaScreen
import gr.vallarel.ui.common.bottomsheet.valmetia.presentation.DeliverySlotItem
import vallarel.sdk.domain.entities.deliveryslot.DeliverySlotTerm
import theme.VallarelTheme
import javax.inject.Inject
import javax.inject.Provider

internal class ValmeTiaBottomSheet : BaseHiltFragment() {

    @Inject lateinit var cartDataSourceProvider: Provider<CartApi>
    @Inject lateinit var appErrorHandler: ActivityHandler

    /**
     * It starts empty so the first composition has something to render before the view model
     * delivers a state. Each write recomposes ValmeTiaScreen.
     */
    private val state: MutableState<ScreenState> = mutableStateOf(EmptyScreenState)

    /**
     * The factory runs only when no stored instance exists, so after recreation the existing view
     * model and its data are reused. Its first run reads terms, which needs arguments to be set.
     */
    private val pickerViewModel: ValmeTiaViewModel by viewModels(
        factoryProducer = {
            ValmeTiaViewModel.ValmeTiaViewModelFactory(
                terms = terms,
                cartDataSource = cartDataSourceProvider.get(),
            )
        },
    )

    /**
     * Scoped to the activity so that events emitted here still reach observers after this fragment
     * is dismissed.
     */
    private val eventsViewModel: DeliverySlotEventsViewModel by activityViewModels()

    private val terms: ArrayList<DeliverySlotTerm> by lazy {
        // The !! throws if the arguments lack this key, so the sheet must be opened through show,
        // which always sets it.
        BundleCompat.getParcelableArrayList(requireArguments(), ARG_TERMS_KEY, DeliverySlotTerm::class.java)!!
    }

    private fun setState(screenState: ScreenState) {
        state.value = screenState
    }

    /**
     * An error leaves the current state untouched, so the last loaded or empty content stays on
     * screen.
     */
    private fun showError(error: ApiException) {
        appErrorHandler.handle(requireActivity(), error)
    }

    companion object {
        private const val ARG_TERMS_KEY: String = "arg_terms"

        fun show(
            fragmentManager: FragmentManager,
            deliverySlotTerms: List<DeliverySlotTerm>,
        ) {
            // The terms go in the fragment arguments, so they are restored when the fragment is
            // recreated.
            ValmeTiaBottomSheet().apply {
                arguments = bundleOf { b ->
                    b.putParcelableList(ARG_TERMS_KEY, ArrayList(deliverySlotTerms))
                }
            }.show(fragmentManager, "delivery_slot_picker")
        }
    }

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Open the sheet fully expanded once it is shown
            setOnShowListener {
                // The cast throws unless the base class creates a BottomSheetDialog.
                // Fit-to-contents makes the expanded height follow the content height.
                with((this as BottomSheetDialog).behavior) {
                    isFitToContents = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                VallarelTheme {
                    // Reading state.value inside setContent subscribes this composition, so every
                    // setState call re-renders the screen.
                    ValmeTiaScreen(
                        screenState = state.value,
                        doOnSelection = { item: DeliverySlotItem ->
                            pickerViewModel.handle(UserSelectedDeliverySlot(slot = item))
                        },
                        doOnSubmit = { pickerViewModel.handle(SubmitAction) },
                        doOnClose = { dismiss() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(lifecycle) {
            // Only loaded and empty states are stored for rendering. Error states go to the
            // handler and are never rendered.
            pickerViewModel.collectScreenStates(lifecycle = this) { screenState ->
                when (screenState) {
                    is ErrorScreenState -> showError(error = screenState.error)
                    is LoadedScreenState, EmptyScreenState -> setState(screenState = screenState)
                }
            }

            pickerViewModel.collectSideEffects(lifecycle = this) { sideEffect ->
                when (sideEffect) {
                    DismissEvent -> {
                        // The sheet dismisses before the event is emitted. The emission runs in
                        // the activity-scoped view model's own scope, so it still goes out after
                        // this fragment is gone.
                        dismiss()
                        eventsViewModel.emitEvent(event = DeliverySlotPickedEvent)
                    }
                }
            }
        }

        // Fetch on first creation, otherwise just re-render the restored state
        pickerViewModel.handle(
            action = when (savedInstanceState == null) {
                true -> FetchDeliverySlotsAction
                // A non-null bundle means recreation, for example after rotation, where the reused
                // view model already holds the fetched slots.
                false -> RenderAction
            },
        )
    }
}
