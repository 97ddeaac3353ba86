/*
 * Shows a bottom-sheet dialog that the user cannot cancel, offering to agree to, disagree with, or
 * customize privacy consent. Agree and disagree start presenter saves on the view lifecycle scope.
 * The view callbacks implemented here toggle a loading overlay, report errors in a snackbar, set
 * push opt-in, or post a refresh and dismiss. Customize opens the privacy settings activity and
 * closes the sheet. Once the dialog is shown, its peek height grows to the fragment view's height
 * if that is larger.
 */
package app.privacy.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import android.content.Context
import app.api.ApiException
import app.engage.EngageManager
import app.request.PrivacyConsentUseCase.PrivacyEntryPoint
import app.privacy.PrivacyPermissionsSavePresenter
import app.privacy.PrivacyPermissionsSavePresenterFactory
import app.privacy.PrivacyPermissionsSaveView
import app.screen.base.BottomNavigationViewModel
import app.screen.base.TriggerRefreshAction
import app.ui.ActivityHandler
import app.ui.AnalyticsLogger
import app.ui.SnackbarUtils
import app.ui.binding.FragmentPrivacyBottomSheetBinding
import app.fragment.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.privacy.PrivacyActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import vallarel.sdk.data.rest.model.NoContent

class PrivacyBottomSheetFragment : MvpBottomSheetFragment<PrivacyPermissionsSaveView, PrivacyPermissionsSavePresenter, NoContent>(),
    PrivacyPermissionsSaveView,
    View.OnClickListener {

    private val binding by viewBinding(FragmentPrivacyBottomSheetBinding::bind)
    /**
     * Scoped to the host activity, so a TriggerRefreshAction posted here reaches other observers
     * of that activity's view model.
     */
    private val viewModel: BottomNavigationViewModel by activityViewModels()
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var presenterFactory: PrivacyPermissionsSavePresenterFactory
    @Inject lateinit var tracker: ActivityHandler

    init {
        // The dialog can't be cancelled by the user
        isCancelable = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as PrivacyBottomSheetFragmentInjector).inject(this)
    }

    /**
     * Updates the sheet behavior with the view height when it exceeds the behavior's current value.
     */
    private fun setSheetHeight(behavior: BottomSheetBehavior<FrameLayout>) {
        // Example: a peek height of 400 and a view height of 900 give 900. With no view, height 0
        // keeps 400.
        val halfSheet = behavior.peekHeight
        val actualHeight = view?.height ?: 0
        behavior.peekHeight = if (actualHeight > halfSheet) actualHeight else halfSheet
    }

    override fun createPresenter(): PrivacyPermissionsSavePresenter {
        // The source may be null, either when show received null or when arguments are missing,
        // and it is passed through unchanged.
        return presenterFactory.createPresenter(arguments?.getString(ARG_FROM))
    }

    override fun onClick(view: View?) {
        // A null view or an unmatched id does nothing.
        when (view?.id) {
            R.id.privacy_short_agree -> handleAgree()
            R.id.privacy_short_disagree -> handleDisagree()
            R.id.privacy_customize -> openPrivacySettings()
        }
    }

    private fun handleAgree() {
        // Set before the save starts, so it is recorded whatever the outcome; disagree sets no
        // property.
        analyticsLogger.setProperty("gdprComplied", "true")
        // Launched on the view lifecycle scope, so the save is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.acceptAndSave()
        }
    }

    private fun openPrivacySettings() {
        val intent = PrivacyActivity.createIntent(
            requireActivity(),
            PrivacyEntryPoint.PRIVACY_SETTINGS_FROM_BOTTOM_SHEET
        )
        startActivity(intent)
        // Allowing state loss avoids a failure if state was already saved after the activity was
        // started.
        dismissAllowingStateLoss()
    }

    private fun handleDisagree() {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.rejectAndSave()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog builds the dialog with this theme.
        setStyle(STYLE_NORMAL, R.style.SkzTheme_BottomSheetDialog_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_privacy_bottom_sheet, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            disagreeButton.setOnClickListener(this@PrivacyBottomSheetFragment)
            agreeButton.setOnClickListener(this@PrivacyBottomSheetFragment)
            customizeButton.setOnClickListener(this@PrivacyBottomSheetFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen("privacy/dialog", requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Deferred to the show listener so the view has been laid out and its height is
        // measurable.
        dialog.setOnShowListener { di ->
            setupBottomSheet(dialog, this, di)
        }
        return dialog
    }

    override fun showError(error: ApiException?) {
        showContent()
        // Null errors and errors arriving after the view is gone are ignored; blank messages fall
        // back to the generic error string.
        error?.takeIf { view != null }?.let {
            it.message?.takeIf { msg -> msg.isNotBlank() }?.let { msg ->
                SnackbarUtils.showSnackbar(requireView(), msg)
            } ?: SnackbarUtils.showSnackbarWithResId(requireView(), R.string.error_generic)
        }
    }

    override fun showContent() {
        super.showContent()
        setButtonsEnabled(true)
        binding.loadingContainer.visibility = View.GONE
    }

    override fun showLoading() {
        super.showLoading()
        // Disabling all three buttons while loading stops a second choice from starting another
        // save.
        setButtonsEnabled(false)
        binding.loadingContainer.visibility = View.VISIBLE
    }

    override fun dismissAndRefresh() {
        // The refresh event is posted before dismissal, so it is sent even though the sheet then
        // closes.
        viewModel.postEvent(TriggerRefreshAction)
        dismissAllowingStateLoss()
    }

    private fun setButtonsEnabled(isEnabled: Boolean) {
        with(binding) {
            disagreeButton.isEnabled = isEnabled
            agreeButton.isEnabled = isEnabled
            customizeButton.isEnabled = isEnabled
        }
    }

    override fun setTargetingGranted(isGranted: Boolean) {
        val context = requireContext()
        EngageManager.setPushOptIn(isGranted, context)
    }

    private fun setupBottomSheet(dialog: Dialog, view: PrivacyBottomSheetFragment, di: DialogInterface) {
        // Looks up the Material bottom-sheet container; if it is absent, the peek height is left
        // unchanged.
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            val sheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(it)
            view.setSheetHeight(sheetBehavior)
        }
    }

    companion object Launcher {
        private const val ARG_FROM = "arg_from"

        /**
         * Show the privacy dialog
         *
         * @param fragmentManager the fragment manager
         * @param from source of the request
         */
        fun show(fragmentManager: FragmentManager, from: String?) {
            // The source is stored in arguments so createPresenter can read it, including after
            // the fragment is recreated.
            PrivacyBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FROM, from)
                }
            }.show(fragmentManager, "privacy.dialog")
        }
    }

}
