/*
 * Shows the plus bundle explanations modal in a bottom sheet that opens fully expanded and cannot
 * be dragged. Its Compose content draws the store's current screen state and turns each user
 * gesture into an intent for the store. The companion show() puts the modal and an optional shop
 * id into the arguments. onCreateView builds the UI, then onViewCreated creates the action
 * dispatcher, starts collecting states and side effects, and sends the opening intent. A
 * successful attach publishes a fragment result and dismisses the sheet, a close effect dismisses
 * it, and errors only show a toast.
 */
package gr.vallarel.ui.cart

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import app.navigation.dispatch
import app.cart.plus.PlusBundleExplanationsModal
import cart.mvi.ClosePlusExplanationsModal
import cart.mvi.ErrorEvent
import cart.mvi.LoadingPlusExplanations as InitialState
import cart.mvi.PlusBundleExplanationsScreenState
import cart.mvi.PlusBundleExplanationsStore
import cart.mvi.PlusExplanationsModalOpened
import cart.mvi.SubscriptionAttachedEvent
import cart.mvi.SubscriptionSelected
import cart.mvi.UserClickedOnApply
import cart.mvi.UserClickedOnBenefits
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import theme.setThemedContent

class PlusBundleExplanationsFragment : BasePlusBundleExplanationsFragment() {

    companion object {
        /**
         * Shows the plus bundle explanations bottom sheet.
         *
         * @param shopId passed along when requesting to attach the subscription.
         */
        fun show(plusExplanationsModal: PlusExplanationsModal, fragmentManager: FragmentManager, shopId: Long? = null) {
            val fragment = PlusBundleExplanationsFragment()
            val arguments = Bundle().apply {
                putParcelable("plus_explanations_modal", plusExplanationsModal)
                // A missing shop id is stored as `-1L`, which is mapped back
                // to `null` within the fragment.
                putLong("shop_id", shopId ?: -1L)
            }
            fragment.arguments = arguments
            // The tag is the class's simple name, so the sheet can be looked up in the fragment
            // manager under that name.
            fragment.show(fragmentManager, PlusBundleExplanationsFragment::class.java.simpleName)
        }
    }

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned in onViewCreated from agentFactory and read by onActionClicked, so action dispatch
     * relies on the view having been created first.
     */
    private lateinit var agent: ActionDispatcher

    /**
     * Compose snapshot state, so each value assigned by the state collector recomposes the modal;
     * it holds the loading state until the first state arrives.
     */
    private var state by mutableStateOf<PlusBundleExplanationsScreenState>(InitialState)

    /**
     * Obtained through viewModels() with this fragment as owner, so the store survives
     * configuration changes and keeps its state across view recreation.
     */
    private val viewModel: PlusBundleExplanationsStore by viewModels()

    /**
     * Read from the arguments on first access and then cached; it is null when the argument is
     * missing, and the opening and details intents are skipped in that case.
     */
    private val modal: PlusExplanationsModal? by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "plus_explanations_modal",
            PlusExplanationsModal::class.java,
        )
    }

    override fun getTheme(): Int = R.style.Base_SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is adjusted once the dialog shows. A peek height of 0 together with
        // skipCollapsed keeps it from resting half open. With dragging disabled, swiping down
        // cannot close it.
        dialog.setOnShowListener { di ->
            // Adjust the sheet behavior once the dialog is shown
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetBehavior = bottomSheetDialog.behavior
            bottomSheetBehavior.peekHeight = 0
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment's
            // own, matching the view-scoped collectors started in onViewCreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setThemedContent {
                // The benefits intent is sent only when the modal's description holds benefits,
                // and the header may be null. The details request sends the same opening intent as
                // onViewCreated and does nothing without a modal.
                PlusBundleExplanationsModal(
                    uiState = state,
                    onSubscriptionSelected = { subscription ->
                        viewModel.handle(SubscriptionSelected(subscription))
                    },
                    onActionClicked = { action ->
                        dispatch(agent, action)
                    },
                    onSubscribeClicked = {
                        val shopId = requireArguments().getLong("shop_id").let {
                            // For example, show(..., shopId = 42) yields 42 here, while the
                            // default null arrives as -1L and becomes null again.
                            if (it != -1L) it else null
                        }
                        viewModel.handle(UserClickedOnApply(shopId = shopId))
                    },
                    onDismissed = {
                        dismiss()
                    },
                    onBenefitsClicked = {
                        // Without any benefits to show we simply return early
                        // without any action.
                        val benefits = modal
                            ?.description
                            ?.additionalDescription
                            ?.benefits ?: return@PlusBundleExplanationsModal
                        val header = modal?.header
                        viewModel.handle(
                            UserClickedOnBenefits(
                                header = header,
                                benefits = benefits,
                            ),
                        )
                    },
                    onDetailsRequested = {
                        val modal = modal ?: return@PlusBundleExplanationsModal
                        viewModel.handle(PlusExplanationsModalOpened(modal = modal))
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agent = agentFactory.createDispatcher()
        // Both collectors are given the view lifecycle, so the state and effects they deliver are
        // tied to the view that renders them.
        viewModel.collectScreenStates(viewLifecycleOwner.lifecycle) { state ->
            this.state = state
        }
        viewModel.collectSideEffects(viewLifecycleOwner.lifecycle) { effect ->
            when (effect) {
                is ErrorEvent -> {
                    Toast.makeText(requireContext(), effect.error.message, Toast.LENGTH_SHORT).show()
                }
                is SubscriptionAttachedEvent -> {
                    // The request key equals the argument key, so a listener registered under it
                    // receives subscription_attached = true and the message. The result is set
                    // before dismiss() is called.
                    setFragmentResult(
                        "plus_explanations_modal",
                        bundleOf(
                            "subscription_attached" to true,
                            "subscription_message" to effect.message,
                        ),
                    )
                    dismiss()
                }
                is ClosePlusExplanationsModal -> dismiss()
            }
        }
        // Without a modal argument, no opening intent is sent to the store.
        val modal = modal ?: return
        viewModel.handle(PlusExplanationsModalOpened(modal = modal))
    }
}
