package gr.vallarel.widgets.privacy

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import gr.vallarel.utils.AppComponent
import gr.vallarel.utils.SnackbarUtils
import gr.vallarel.ui.common.BaseMvpDialogFragment
import gr.vallarel.ui.home.di.HomeActivitySubcomponent
import gr.vallarel.ui.privacy.PrivacyActivity
import gr.vallarel.widgets.privacy.mvp.PrivacyPresenter
import gr.vallarel.widgets.privacy.mvp.PrivacyView
import vallarel.sdk.SdkError
import vallarel.sdk.domain.usecases.SavePrivacyPermissionsUseCase
import vallarel.sdk.util.NoContent

class PrivacyBottomSheetFragment :
  BaseMvpDialogFragment<PrivacyView, PrivacyPresenter, NoContent>(), PrivacyView, View.OnClickListener {

  lateinit var appComponent: AppComponent
  lateinit var analyticsLogger: AnalyticsLogger
  lateinit var homeActivitySubcomponent: HomeActivitySubcomponent

  @BindView(R.id.privacy_customize) lateinit var customizeButton: Button
  @BindView(R.id.privacy_short_disagree) lateinit var disagreeButton: Button
  @BindView(R.id.privacy_short_agree) lateinit var agreeButton: Button
  @BindView(R.id.privacy_short_loading_container) lateinit var loadingContainer: ViewGroup

  init {
    // The sheet cannot be dismissed by back press or outside touch; it closes only through
    // dismissSheet or the customize button.
    isCancelable = false
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The bottom sheet container exists only once the dialog is shown, so peek height is adjusted
    // from the show listener.
    dialog.setOnShowListener { onDialogShown(dialog, this, it) }
    return dialog
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.SkzTheme_BottomSheetDialog_Transparent)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_privacy_bottom_sheet, container)
  }

  override fun onResume() {
    super.onResume()
    analyticsLogger.logScreen("privacy/dialog", requireActivity())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ButterKnife.bind(this, view)
    disagreeButton.setOnClickListener(this)
    agreeButton.setOnClickListener(this)
    customizeButton.setOnClickListener(this)
  }

  override fun onContentCleared() {

  }

  override fun dismissSheet() {
    dismiss()
  }
  override fun showLoading() {
    super.showLoading()
    // Buttons stay disabled while a request runs, so agree or disagree cannot be sent twice.
    setButtonsEnabled(false)
    loadingContainer.visibility = View.VISIBLE
  }
  override fun hideLoading() {
    super.hideLoading()
    setButtonsEnabled(true)
    loadingContainer.visibility = View.GONE
  }

  override fun showError(error: SdkError?) {
    hideLoading()
    // Loading is hidden even when there is nothing to show, so buttons are re-enabled after any
    // failure.
    if (error == null || view == null) return
    val message = error.message
    // A null or blank server message falls back to the generic error text.
    if (message.isNullOrBlank()) {
      SnackbarUtils.showSnackbar(requireView(), R.string.error_generic)
    } else {
      SnackbarUtils.showSnackbarMessage(requireView(), message)
    }
  }

  override fun createPresenter(): PrivacyPresenter {
    val presenter = PrivacyPresenter()
    homeActivitySubcomponent.privacyComponentBuilder()
      .presenter(presenter)
      .build()
      .inject(presenter)
    return presenter
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.privacy_short_disagree -> onDisagreeClicked()
      R.id.privacy_short_agree -> onAgreeClicked()
      R.id.privacy_customize -> openPrivacySettings()
      else -> {
      }
    }
  }

  private fun onDisagreeClicked() = presenter.disagree()

  private fun onAgreeClicked() {
    // The analytics property is set before the presenter call, so it is recorded even if saving
    // fails.
    analyticsLogger.setUserProperty("gdprComplied", "true")
    presenter.agree()
  }

  private fun openPrivacySettings() {
    startActivity(
      PrivacyActivity.createIntent(
        requireActivity(),
        SavePrivacyPermissionsUseCase.Source.PRIVACY_SETTINGS_FROM_BOTTOM_SHEET
      )
    )
    // The sheet closes once the settings screen is launched; the choice is then made there.
    dismiss()
  }

  private fun setButtonsEnabled(setEnabled: Boolean) {
    disagreeButton.isEnabled = setEnabled
    agreeButton.isEnabled = setEnabled
    customizeButton.isEnabled = setEnabled
  }

  /**
   * Raises peek height to the fragment view's height when that is taller, so the whole sheet shows
   * without dragging; never lowers it. With a peek of 300 and a view 520 high, peek becomes 520.
   */
  private fun applyPeekHeight(behavior: BottomSheetBehavior<FrameLayout>) =
    with(behavior) {
      val peekHeight = this.peekHeight
      // A view not yet laid out counts as height 0, which keeps the current peek height.
      val viewHeight = view?.height ?: 0
      this.peekHeight = if (viewHeight > peekHeight)
        viewHeight
      else
        peekHeight
    }

  companion object {
    private fun onDialogShown(
      dialog: Dialog,
      fragment: PrivacyBottomSheetFragment,
      di: DialogInterface?
    ) {
      val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      // The container id belongs to the Material bottom sheet dialog; without it no peek change is
      // made.
      bottomSheet?.let {
        val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
        fragment.applyPeekHeight(bottomSheetBehaviour)
      }
    }
  }
}
