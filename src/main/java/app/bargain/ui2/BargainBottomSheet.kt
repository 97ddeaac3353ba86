/*
 * Shows a Compose bargain form in a bottom sheet dialog, backed by BargainViewModel. show() stores
 * the BargainInfo in the arguments, and onCreateView reads it back. onViewCreated subscribes to
 * screen states and side effects, then sends ScreenOpened. Each screen state is copied into a
 * Compose state field that BargainScreen reads, and the screen's callbacks become BargainAction
 * calls. A CloseAfterSubmit effect dismisses the sheet and posts an empty fragment result under
 * "tag.bargain".
 */
package app.bargain.ui2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import api.ConfigurationStore
import api.SavedSearchApi
import app.bargain.ui.BargainScreen
import app.fragment.bundleOf
import app.ui.SnackbarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import javax.inject.Provider
import lanvetia.BargainAction
import lanvetia.BargainEffect
import lanvetia.BargainScreenState
import lanvetia.BargainViewModel
import vallarel.sdk.domain.entities.bargain.BargainInfo
import vallarel.sdk.domain.entities.common.NonBlankString
import theme.VallarelTheme

class BargainBottomSheet : BaseBottomSheetFragment() {

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    @Inject
    lateinit var injectedProvider: Provider<SavedSearchApi>

    /**
     * Assigned in onCreateView from the arguments, then read by onSubmitBargain and onViewCreated.
     */
    private lateinit var bargainInfo: BargainInfo
    private val viewModel: BargainViewModel by viewModels()

    /**
     * Compose state, so each assignment recomposes BargainContent, which reads it; it holds
     * ShowingNothing until the view model emits its first state.
     */
    private var bargainState: BargainScreenState by mutableStateOf(BargainScreenState.ShowingNothing)

    companion object {

        fun show(fragmentManager: FragmentManager, bargainInfo: BargainInfo) {
            BargainBottomSheet().apply {
                // This key must match the one onCreateView reads, or the sheet dismisses itself on
                // creation.
                arguments = bundleOf { b -> b.put("arg_bargain_form", bargainInfo) }
                // The same tag string is also the fragment result key posted by dismissAndNotify.
                show(fragmentManager, "tag.bargain")
            }
        }

    }

    private fun onStateChanged(state: BargainScreenState) {
        bargainState = state
    }

    private fun showMessageFromEvent(message: String) {
        // When the fragment has no activity, the safe calls skip the snackbar and the message is
        // dropped.
        activity
            ?.findViewById<View>(android.R.id.content)
            ?.let { SnackbarUtils.showAccentSnackbar(it, message) }
    }

    // Opens the sheet fully expanded and never lets it rest collapsed.
    private fun configureBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        (dialog as BottomSheetDialog).behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @Composable
    private fun BottomSheetContent() {
        VallarelTheme {
            BargainContent()
        }
    }

    @Composable
    private fun BargainContent() {
        BargainScreen(
            screenState = bargainState,
            clearErrors = ::onCancelClick,
            submitOffer = ::onSubmitBargain,
            dismiss = ::onCloseRequested
        )
    }

    /**
     * Passed to BargainScreen as clearErrors, so it only clears errors in the view model and
     * leaves the sheet open.
     */
    private fun onCancelClick() {
        viewModel.handle(BargainAction.ErrorsCleared)
    }

    private fun onSubmitBargain(offer: String?, message: String?) {
        // The offer and message go through as nullable raw text, while the item id is wrapped in
        // NonBlankString.
        viewModel.handle(
            BargainAction.OfferSubmitted(
                itemId = NonBlankString(bargainInfo.itemId),
                offerText = offer,
                offerMessage = message
            )
        )
    }

    private fun onCloseRequested() {
        dismiss()
    }



    // Closes the sheet and lets the parent know a bargain was submitted.
    private fun dismissAndNotify() {
        dismiss()

        // The empty bundle carries no data; the result only signals that a submission finished.
        parentFragmentManager.setFragmentResult("tag.bargain", Bundle())
    }

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The behavior is configured in the show listener, so expansion is applied each time
            // the dialog is shown.
            setOnShowListener { configureBottomSheet(this, it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())

        // The result is null when the arguments are missing or hold no BargainInfo under this key.
        val maybeBargainInfo = arguments?.let {
            BundleCompat.getParcelable(it, "arg_bargain_form", BargainInfo::class.java)
        }

        // Without bargain info, the sheet dismisses and returns a ComposeView that has no content
        // set.
        bargainInfo = maybeBargainInfo ?: run {
            dismiss()
            return composeView
        }

        composeView.setContent {
            BottomSheetContent()
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emitted state replaces bargainState, and collection is tied to the fragment
        // lifecycle passed in.
        viewModel.collectScreenStates(lifecycle) { onStateChanged(it) }
        // Effects are handled once each: a submit closes the sheet and notifies the parent, and a
        // success message becomes a snackbar.
        viewModel.collectSideEffects(lifecycle) {
            when (it) {
                is BargainEffect.CloseAfterSubmit -> dismissAndNotify()
                is BargainEffect.ShowSuccessMessage -> showMessageFromEvent(it.message.value)
            }
        }

        // ScreenOpened is sent on every view creation, so the view model receives the info and currency
        // again whenever the view is rebuilt.
        viewModel.handle(
            BargainAction.ScreenOpened(
                bargainInfo = bargainInfo,
                currencySymbol = applicationConfigurationLocalDataSource.applicationConfiguration.currency.symbol,
            ),

        )

    }

}
