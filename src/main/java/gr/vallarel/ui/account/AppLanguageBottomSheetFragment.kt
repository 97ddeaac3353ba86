/*
 * A bottom sheet dialog that hosts the app language preference list in a child container and
 * closes when its dismiss button is tapped. The view is inflated in onCreateView, and only in
 * onViewCreated is it bound, wired to the button and filled with the child fragment.
 */
package gr.vallarel.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.FragmentHostBinding as FragmentAppLanguageBottomSheetBinding
import dagger.hilt.android.AndroidEntryPoint
import app.fragment.viewBinding

@AndroidEntryPoint
class AppLanguageBottomSheetFragment : BaseBottomSheetFragment() {

  /**
   * Binds lazily to the view returned from onCreateView, so it must only be read from
   * onViewCreated onward.
   */
  private val binding by viewBinding(FragmentAppLanguageBottomSheetBinding::bind)

  override fun getTheme() = R.style.SkzTheme_BottomSheetDialog_Transparent

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_app_language_bottom_sheet, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.dismissButton.setOnClickListener(::dismissOnClick)
    // Replace rather than add, so the container holds a single AppLanguagePreferenceFragment each
    // time the view is created.
    val ft = childFragmentManager.beginTransaction()
    ft.replace(binding.fragmentContainer.id, AppLanguagePreferenceFragment())
    ft.commit()
  }

  private fun dismissOnClick(view: View) {
    dismiss()
  }
}
