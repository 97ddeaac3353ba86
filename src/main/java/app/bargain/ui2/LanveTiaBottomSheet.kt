/*
 * Shows a bottom sheet dialog that hosts a Compose screen for submitting a question about the item
 * described by a LanveTiaInfo. The companion show stores that info in the fragment arguments, and
 * onCreateView reads it back. onViewCreated then subscribes to the store's screen states and side
 * effects and sends ScreenOpened. Each emitted state is written into Compose state, so the screen
 * redraws, and the screen's callbacks become store actions or dismissals.
 */
package app.bargain.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import app.bargain.ui.LanveTiaScreen
import app.ui.SnackbarUtils
import vallarel.sdk.domain.entities.bargain.LanveTiaInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import lanvetia.LanveTiaAction
import lanvetia.LanveTiaEffect
import lanvetia.LanveTiaScreenState
import lanvetia.LanveTiaStoreFactory
import theme.VallarelTheme

class LanveTiaBottomSheet : BaseBottomSheetFragment() {
    private val viewModel: LanveTiaStoreFactory by viewModels()

    /**
     * This is Compose snapshot state, so the assignment in setState recomposes questionSheet. It
     * reads ShowingNothing until the store emits.
     */
    private var state by mutableStateOf<LanveTiaScreenState>(LanveTiaScreenState.ShowingNothing)

    /**
     * This is assigned only in onCreateView when the parcelable is found, and onViewCreated and
     * onSubmitQuestion read it.
     */
    private lateinit var lanveTiaInfo: LanveTiaInfo

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheet = super.onCreateDialog(savedInstanceState)
        // The behaviour is configured in the show listener, once the dialog is displayed, rather
        // than on creation.
        sheet.setOnShowListener { setupBottomBehaviour(sheet) }
        return sheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        // Both missing arguments and a missing or different-typed value under ARG_INFO give null
        // here, which leads to the dismiss branch.
        val model = arguments?.let {
            BundleCompat.getParcelable(it, ARG_INFO, LanveTiaInfo::class.java)
        }

        if (model == null) {
            dismiss()
            return composeView
        } else {
            lanveTiaInfo = model
        }

        composeView.setContent {
            composeContent()
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors are bound to the fragment lifecycle, so they stop collecting with it.
        viewModel.collectScreenStates(lifecycle) { onStateChanged(it) }
        viewModel.collectSideEffects(lifecycle) { side ->
            when (side) {
                // A submit-triggered close goes through dismissWithResult and posts a fragment
                // result, while the screen's own dismiss callback calls plain dismiss and posts
                // nothing.
                LanveTiaEffect.CloseAfterSubmit -> onDismissRequest()
                is LanveTiaEffect.ShowSuccessMessage -> showMessage(side.message.value)
            }
        }
        // Runs after both collectors are attached, so the screen state and effects this action
        // produces reach the sheet. If the arguments were missing, the sheet was dismissed in
        // onCreateView and lanveTiaInfo is still unset here, so reading it throws.
        viewModel.handle(LanveTiaAction.ScreenOpened(lanveTiaInfo))
    }

    private fun setupBottomBehaviour(dialogInterface: DialogInterface) {
        // The cast throws ClassCastException if the dialog from super.onCreateDialog is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val behaviour: BottomSheetBehavior<FrameLayout?> = bottomSheetDialog.behavior
        // Together with STATE_EXPANDED, this makes the sheet open fully expanded and hide when
        // dragged down instead of stopping at the collapsed height.
        behaviour.skipCollapsed = true
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @Composable
    private fun composeContent() {
        VallarelTheme {
            questionSheet()
        }
    }

    @Composable
    private fun questionSheet() {
        LanveTiaScreen(
            screenState = state,
            clearErrors = { onCloseAction() },
            submitQuestion = { onSubmitQuestion(it) },
            dismiss = { onCancelClicked() }
        )
    }

    private fun onStateChanged(state: LanveTiaScreenState) {
        setState(state)
    }

    /**
     * The JvmName keeps this method's JVM name apart from the setter generated for the delegated
     * state property, which would otherwise have the same signature.
     */
    @JvmName("updateState")
    private fun setState(state: LanveTiaScreenState) {
        this.state = state
    }

    private fun showMessage(message: String) {
        showSnackbar(message)
    }

    private fun showSnackbar(message: String) {
        // The snackbar is attached to the activity's content view rather than the sheet. When the
        // fragment has no activity, nothing is shown.
        activity?.let {
            it.findViewById<View>(android.R.id.content)?.let { contentView ->
                SnackbarUtils.showAccentSnackbar(contentView, message)
            }
        }
    }

    private fun onCloseAction() {
        viewModel.handle(LanveTiaAction.ErrorsCleared)
    }

    private fun onSubmitQuestion(question: String?) {
        viewModel.handle(
            LanveTiaAction.QuestionSubmitted(
                itemId = NonBlankString(lanveTiaInfo.itemId),
                question = question
            )
        )
    }

    private fun onDismissRequest() {
        dismissWithResult()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun dismissWithResult() {
        dismiss()
        // The result is posted under TAG with an empty bundle, so a listener on the parent manager
        // learns only that a submit closed the sheet.
        parentFragmentManager.setFragmentResult(TAG, Bundle())
    }

    companion object {
        fun show(fragmentManager: FragmentManager, info: LanveTiaInfo) {
            val sheet = LanveTiaBottomSheet().apply {
                // This literal must equal ARG_INFO, or onCreateView finds no info and dismisses.
                arguments = bundleOf(
                    "arg_info" to info
                )
            }

            // TAG serves as both the fragment tag and the fragment result key.
            sheet.show(fragmentManager, TAG)
        }
    }
}

private const val ARG_INFO = "arg_info"
private const val TAG = "tag.bargain_question"
